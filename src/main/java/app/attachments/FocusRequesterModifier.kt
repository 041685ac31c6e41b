/*
 * Requests focus for the modified element whenever its window gains focus.
 */
package app.attachments

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalWindowInfo

fun Modifier.focusRequesterModifier() = composed {
    val windowInfo = LocalWindowInfo.current
    val focusRequester = remember { FocusRequester() }
    // Keyed on windowInfo, so collection restarts if the window info instance changes.
    LaunchedEffect(windowInfo) {
        // snapshotFlow emits the current value first, so focus is also requested at once if the
        // window is already focused.
        snapshotFlow { windowInfo.isWindowFocused }.collect { isWindowFocused ->
            if (isWindowFocused) {
                focusRequester.requestFocus()
            }
        }
    }
    this.focusRequester(focusRequester)
}

package app.ui.overlay

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * The host of the panel that replaces the keyboard under the chat's input (the emoji panel): while it is open and no
 * search runs, back closes it ([onClose]); a picked item goes to [onItemSelected]. The panel's own content is the input
 * bar's emoji picker (app/chat/input, not built).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun InputPanelHost(
    isSearchOpen: Boolean,
    showEmojiPanel: Boolean,
    overlayOpen: Boolean,
    onItemSelected: (String) -> Unit,
    onClose: () -> Unit,
) {
    BackHandler(enabled = !isSearchOpen && (showEmojiPanel || overlayOpen)) { onClose() }
}

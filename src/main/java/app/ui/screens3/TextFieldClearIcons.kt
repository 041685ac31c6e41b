package app.ui.screens3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui5.ClearIconButton

/** Trailing icon of a text field that clears the text while there is any. */
@Composable
fun RowScope.ClearIcon(
    text: String,
    onValueChange: (String) -> Unit,
    state: MutableState<String>,
) {
    // Hidden for empty text, so there is never a button that has nothing to clear.
    if (text.length > 0) {
        // Rebuilt only when onValueChange changes. The state captured on first composition is
        // kept.
        val listener = remember(onValueChange) {
            {
                // The local state is cleared first, then the callback is told.
                state.value = ""
                onValueChange("")
            }
        }
        ClearIconButton(onClick = listener)
    }
}

/** Trailing icon of a second text field that clears the text while there is any. */
@Composable
fun RowScope.ClearInputIcon(
    text: String,
    onValueChange: (String) -> Unit,
    state: MutableState<String>,
) {
    if (text.length > 0) {
        val listener = remember(onValueChange) {
            {
                state.value = ""
                onValueChange("")
            }
        }
        ClearIconButton(onClick = listener)
    }
}

package app.components

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * An icon button whose enabled state is read when it is drawn.
 *
 * @param onClick Invoked when the button is clicked while enabled.
 * @param enabled Read for the button's enabled state.
 * @param content The button's icon.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    enabled: () -> Boolean = { true },
    content: @Composable () -> Unit,
) {
    IconButton(onClick = onClick, enabled = enabled(), content = content)
}

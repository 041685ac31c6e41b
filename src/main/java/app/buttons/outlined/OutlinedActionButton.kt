/*
 * Wraps a Material 3 outlined button and passes its four colours straight through, so the caller
 * sets both the enabled and the disabled look.
 */
package app.buttons.outlined

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** An outlined button with its text, in the given colours while enabled and while disabled. */
@Composable
fun OutlinedActionButton(
    containerColor: Color,
    contentColor: Color,
    disabledContainerColor: Color,
    disabledContentColor: Color,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The colours are passed by position: container, content, disabled container, then disabled
    // content, in the order outlinedButtonColors takes them.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.outlinedButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor),
    ) {
        Text(text)
    }
}

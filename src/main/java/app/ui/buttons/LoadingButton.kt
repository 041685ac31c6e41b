/*
 * A Material 3 button that defaults to the brand accent with white content. It swaps its label for
 * a small spinner while loading.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** A button that shows a spinner instead of its text while [loading]. */
@Composable
fun LoadingButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    containerColor: Color = AppTheme.brandColors.accent,
    contentColor: Color = Color.White,
    disabledContainerColor: Color = AppTheme.colors.text.disabled,
    disabledContentColor: Color = AppTheme.colors.text.secondary,
) {
    // loading does not disable the button. Only enabled decides whether a tap reaches onClick.
    Button(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor),
    ) {
        // The 20 dp spinner with a 2 dp stroke uses contentColor, so it matches the text it
        // replaces.
        if (loading) CircularProgressIndicator(Modifier.size(20.dp), color = contentColor, strokeWidth = 2.dp) else Text(text)
    }
}

/*
 * Draws a form's footer text, centred, in the theme's secondary text colour and label style.
 */
package app.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme

/** A form's small print under its buttons. */
@Composable
fun FooterText(text: String) {
    // Centring applies to lines within the text's own width; the caller's layout places the block.
    Text(text = text, color = AppTheme.colors.text.secondary, style = AppTheme.typography.label, textAlign = TextAlign.Center)
}

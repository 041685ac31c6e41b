/*
 * Shows a tab title centered across the full width, in selectedColor when selected and otherwise
 * in the theme's secondary text color, using the tab label style.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.ThemeTokens

class TitledLabel(
    val text: String,
    val selectedColor: Color,
    val selected: Boolean
) {
    @Composable
    operator fun invoke() {
        // The Box centers the text when its parent makes it taller than the text.
        Box(
            contentAlignment = Alignment.Center
        ) {
            Text(
                text,
                modifier = Modifier.fillMaxWidth(1f),
                color = if (selected) selectedColor else ThemeTokens.colors.text.secondary,
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.tabLabel
            )
        }
    }
}

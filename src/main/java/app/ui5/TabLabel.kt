/*
 * Holds one tab's label data and draws it: the text spans the full width in selectedColor when
 * selected, or in the theme's secondary content color otherwise, and the optional icon, if given,
 * is drawn in the same Box with iconId.
 */
package app.ui5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ThemeTokens2

class TabLabel(
    val selected: Boolean,
    val selectedColor: Color,
    val text: String,
    val icon : (@Composable BoxScope.(Int) -> Unit)?,

    val iconId: Int
)
{
    @Composable
    fun Render()
    {
        Box(contentAlignment = T0.b_2.e) {
            val usedColor = if(selected) selectedColor else ThemeTokens2.getColorScheme().content.secondary

            Text(
                color = usedColor,
                text = text,
                modifier = Modifier.fillMaxWidth(),
                style = ThemeTokens2.getTypography().tabLabel,
            )
            // The icon runs in the BoxScope, so it can align itself over the text.
            icon?.invoke(this, iconId)
        }
    }
}

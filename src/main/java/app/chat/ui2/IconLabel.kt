/*
 * Lays out a horizontal row with a drawable icon followed by a title, both tinted with the theme's
 * extended label color. The caller supplies the modifier, vertical alignment, icon resource, title
 * and text style. render() chains a theme start padding onto the caller's modifier rather than
 * replacing it.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.channel2.Icon
import app.channel2.TextComponent
import app.theme.ThemeTokens3
import app.theme.themeExtendedColors
import app.theme.themeTypography

internal class IconLabel(private val modifier :Modifier, private val alignment :Alignment.Vertical, private val iconRes :Int,
                         private val title :String, private val textStyle :TextStyle) {

    @Composable
    internal fun render() {
        val modifier = modifier
        val alignment = alignment
        Row(modifier = modifier.padding(start = ThemeTokens3.startPadding), verticalAlignment = alignment) {
            // The icon's size takes the numeric font size of themeTypography.label as dp, not that
            // of textStyle, so a 14.sp label font gives a 14.dp icon whatever textStyle is.
            val painter = painterResource(iconRes)
            // Icon is sized to match the label font size
            Icon(painter = painter, contentDescription = null,
                 modifier = Modifier.size(themeTypography.label.fontSize.value.dp),
                 tint = themeExtendedColors.label)
            TextComponent(modifier = Modifier.padding(start = ThemeTokens3.iconTextSpacing), style = textStyle, text = title,
                          color = themeExtendedColors.label)
        }
    }
}

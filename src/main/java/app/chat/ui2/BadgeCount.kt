/*
 * Renders a centered count badge: the constructor fixes the modifier, the count, a packed color
 * and a font size, and render() turns the count into text and draws it inside a Box.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import app.channel2.TextComponent
import app.theme.themeTypography

/** Draws a count badge; counts above 99 are shown as "99+" */
internal class BadgeCount(private val modifier :Modifier,
                          private val count :Int?,
                          private val color :Long,
                          private val fontSize :TextUnit) {

    @Composable
    internal fun render() {
        val contentBox = modifier
        Box(modifier = contentBox, contentAlignment = Alignment.Center) {
            val content = remember(count) {
                // Null, zero and negative counts give an empty string, so the badge shows no text;
                // 1..99 show their digits, and anything larger shows "99+", e.g. 7 gives "7" and
                // 150 gives "99+".
                count.run { if (this == null || this <= 0) "" else if (this in 1..99) toString() else "99+" }
            }
            TextComponent(text = content,
                modifier = badgeTextModifier,
                color = Color(color.toULong()),
                fontSize = fontSize,
                style = themeTypography.badge)
        }
    }
}

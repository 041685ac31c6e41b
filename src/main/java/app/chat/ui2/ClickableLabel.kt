/*
 * Holds either a text label or a circular bordered icon button in one object, picking the variant
 * by which constructor was used. Each constructor sets kind and fills the shared action, color and
 * style fields with different types. render() branches on kind and casts those fields back to the
 * types that constructor stored.
 */
package app.chat.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.channel2.Icon
import app.channel2.TextComponent
import app.dimens.Dimens
import app.theme.themeColors

internal class ClickableLabel {

    /**
     * 0 marks the text variant and 1 the icon button; render() treats any value other than 0 as
     * the icon button.
     */
    internal val kind :Int
    internal val text :String
    /**
     * A Modifier in the text variant and the click lambda in the icon variant; render() casts it
     * according to kind.
     */
    internal val action :Any?
    internal val color :Long
    /**
     * A TextStyle for text and a Painter for the icon; the casts in render() only hold because
     * each constructor pairs kind with these types.
     */
    internal val style :Any?

    constructor(text :String, modifier :Modifier, textColor :Long, textStyle :TextStyle) {
        kind = 0
        this.text = text
        action = modifier
        color = textColor
        style = textStyle
    }

    constructor(borderColor :Long, onClick: () -> Unit, icon :Painter, contentDescription :String) {
        kind = 1
        text = contentDescription
        action = onClick
        color = borderColor
        style = icon
    }

    @Composable
    internal fun render() {
        when (kind) {
            // An empty text renders nothing at all, not even an empty TextComponent.
            0 -> if (text.isNotEmpty()) {
                TextComponent(text, action as Modifier,
                              color = Color(color.toULong()),
                              style = style as TextStyle)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = action as () -> Unit
                // Circular bordered touch target around the icon
                val modifier = remember(color, onClick) {
                    Modifier.wrapContentSize()
                        .size(Dimens.iconButtonSize)
                        .border(1.dp, Color(color.toULong()), CircleShape)
                        .clip(CircleShape)
                        .clickable(onClick = onClick)
                }
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    Icon(painter = style as Painter,
                                    contentDescription = text,
                                    tint = themeColors.icon)
                }
            }
        }
    }
}

package app.ui5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.ui.categories.ActionRowCard

/**
 * Renders [painter] as an icon at one of two sizes chosen by [variant], left
 * untinted when [tinted] is set and tinted with [color] otherwise.
 */
class IconLambda2(
    val tinted: Boolean,
    val color: Long,
    val painter: Painter,
    val variant: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Variant 0 picks the horizontal padding size, and any other value picks the content inset
        // size.
        val modifier = when (variant) {
            0 -> remember { Modifier.size(Dimens.horizontalPadding) }
            else -> remember { Modifier.size(ActionRowCard.ContentInset) }
        }
        val tint = when (tinted) {
            // Unspecified draws the painter in its own colors.
            true -> Color.Unspecified
            // The color is held as raw color bits in a Long. toULong keeps the bits, so negative
            // values are valid.
            false -> Color(color.toULong())
        }
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = modifier,
            tint = tint,
        )
    }
}

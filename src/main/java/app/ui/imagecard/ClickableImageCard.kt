/*
 * Draws a clickable image card: a bordered image sits in a box enlarged by a theme spacing, and an
 * optional circular badge sits in its bottom-end corner. Clicking anywhere in the box, badge
 * included, calls onImageClick.
 */
package app.ui.imagecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media2.UrlModel
import app.theme.ColorPalette3
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import ws.loops.app.R

/**
 * An Int argument is a percentage of the shorter side, so each corner is rounded by 56 percent of
 * it.
 */
val DefaultImageShape = RoundedCornerShape(56)

@Composable
fun ClickableImageCard(
    modifier: Modifier = Modifier,
    shape: Shape = DefaultImageShape,
    size: Dp,
    url: UrlModel,
    painter: Painter? = painterResource(R.drawable.loops_calm_64),
    colorFilter: ColorFilter? = null,
    badgeSize: Dp,
    placeholderRes: Int = 2131231264,
    onImageClick: () -> Unit
) {
    // The added imageCardSpacing leaves room beyond the image for the bottom-end badge.
    Box(
        modifier = modifier
            .size(ThemeTokens3.imageCardSpacing + size)
            .clickable { onImageClick() }
    ) {
        // The border uses the same shape as the image, so its outline follows the rounded corners.
        EmojiRow(
            modifier = Modifier.border(1.dp, ThemeTokens2.colors.outline.subtle, shape),
            size = size,
            url = url,
            shape = shape,
            placeholderRes = placeholderRes
        )
        // Optional badge drawn over the corner of the image
        if (painter != null) {
            // Modifier order matters: the surface circle fills badgeSize, then padding insets a
            // fill circle inside it, leaving a surface-coloured ring, and the second padding
            // insets the painter again.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(badgeSize)
                    .background(ThemeTokens2.colors.surface, CircleShape)
                    .padding(ThemeTokens3.badgePadding)
                    .background(ColorPalette3.badgeFill, CircleShape)
                    .clip(CircleShape)
                    .padding(ThemeTokens3.badgePadding),
                colorFilter = colorFilter
            )
        }
    }
}

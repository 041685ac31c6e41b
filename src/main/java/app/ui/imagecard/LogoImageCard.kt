package app.ui.imagecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.media2.UrlModel
import components.AvatarImage

/**
 * A picture of [size] in its [shape] ([url], or the placeholder while there is none) with the [painter] badge over its
 * corner; a click anywhere runs [onClick]. The edit organization screen's logo calls it so.
 */
@Composable
fun ClickableImageCard(
    modifier: Modifier,
    shape: Shape,
    size: Dp,
    url: UrlModel?,
    painter: Painter?,
    colorFilter: ColorFilter?,
    badgeSize: Dp,
    onClick: () -> Unit,
) {
    Box(modifier.clickable(onClick = onClick)) {
        AvatarImage(size = size, image = url, shape = shape, placeholder = 2131231264)
        if (painter != null) {
            Image(painter, null, Modifier.align(Alignment.BottomEnd).size(badgeSize), colorFilter = colorFilter)
        }
    }
}

package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import app.media2.ChannelCoverModel

/**
 * A square avatar of [height] (the contact profile's chat row): the cover's picture, or without one the placeholder
 * with [titleText]'s initial. [contentScale] and [enabled] are the row's; the picture is cropped to the square.
 */
@Composable
fun EmojiRow(
    height: Dp,
    contentScale: ContentScale,
    coverModel: ChannelCoverModel?,
    enabled: Boolean,
    useSquareShapeIfNoCover: Boolean,
    titleText: String,
) = AvatarImage(size = height, image = coverModel, isCircular = !useSquareShapeIfNoCover, showPlaceholder = coverModel == null, name = titleText, placeholder = 2131231371)

/*
 * Draws one media grid tile: a Glide-loaded thumbnail, a duration badge for videos and a check
 * icon, all driven by a selected flag. Selection animates the whole tile: the image shrinks to 88%
 * and gains rounded corners, the background behind it fades to the accent color, and the check
 * fades in. Clicks and long clicks go to the caller's callbacks, and no press indication is drawn.
 */
package app.ui.grid

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.channel.MediaGridItem
import app.channel.MediaType
import app.media2.UrlModel
import app.ui.animation.FadingScalingContent
import app.ui.theme.ThemeTokens
import app.ui.theme.ThemeValues
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Fill-the-parent modifier shared by tile content; PlaceholderImage passes it to its fallback
 * image.
 */
val ListItem = Modifier.fillMaxSize()
/**
 * Padding before the background keeps the badge off the tile edge; padding after it keeps the text
 * off the half-transparent box's edges.
 */
val insetModifier = Modifier
    .padding(ThemeValues.spacing)
    .background(Color.Black.copy(alpha = 0.5f), ThemeValues.smallShape)
    .padding(horizontal = ThemeValues.spacing)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListItem(
    modifier: Modifier,
    item: MediaGridItem,
    fadingScalingContentModifier: Modifier,
    checkmarkModifier: Modifier,
    imageOptions: ImageOptions,
    selected: Boolean = false,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    val videoItem = (item.type == MediaType.VIDEO)
    // Rebuilt only when item changes. The same object also feeds the Glide signature below, where
    // ObjectKey compares it with equals and hashCode to pick the cache entry.
    val imageModel = remember(item) { UrlModel(item.uri, item.dateModified) }
    val inset by animateDpAsState(if (selected) ThemeValues.selectedInset else 0.dp)
    // Selected images shrink to 0.88 of their size, which exposes the animated background color as
    // a frame around them.
    val scale by animateFloatAsState(if (selected) 0.88f else 1f)
    val selectedColor = ThemeTokens.colors.accent.primary
    val backgroundColor by animateColorAsState(if (!selected) ThemeTokens.colors.background else selectedColor)
    val interactionSource = remember { MutableInteractionSource() }
    // drawBehind paints the background under the image, so it shows only where the scaled image
    // leaves a gap.
    Box(
        modifier = modifier
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = onLongClick,
                onClick = onClick
            )
            .drawBehind { drawRect(backgroundColor) },
        contentAlignment = Alignment.Center
    ) {
        // Scale, clip and corner radius are set inside the graphicsLayer block, which reads the
        // animated values when the layer is drawn; at inset 0 the corners stay square.
        GlideImage(
            imageModel = { imageModel },
            modifier = Modifier.graphicsLayer {
                scaleX = scale
                scaleY = scale
                shape = RoundedCornerShape(inset)
                clip = true
            },
            requestOptions = { RequestOptions().signature(ObjectKey(imageModel)) },
            imageOptions = imageOptions,
            previewPlaceholder = R.drawable.hr_gradient_fallback,
            failure = PlaceholderImage
        )
        // The badge appears only for videos whose duration text is non-empty, pinned to the
        // bottom-right corner.
        if (videoItem && item.durationText.isNotEmpty()) {
            Text(
                item.durationText,
                modifier = insetModifier.align(Alignment.BottomEnd),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.caption
            )
        }
        FadingScalingContent(
            modifier = fadingScalingContentModifier.align(Alignment.TopStart),
            visible = selected
        ) {
            Icon(
                Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = checkmarkModifier
            )
        }
    }
}

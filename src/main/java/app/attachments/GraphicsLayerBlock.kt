package app.attachments

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs

class GraphicsLayerBlock(
    val pagerState: PagerState,
    val pageIndex: Int,
    val startScale: Float,
    val endScale: Float,
    val fadeEnabled: Boolean,
    val startAlpha: Float,
    val endAlpha: Float,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(
        graphicsLayer: GraphicsLayerScope,
    ) {
        // Distance of this page from the current scroll position, in pages.
        val pageOffset = (pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction
        // abs makes both sides symmetric: offset 0 gives endScale, 0.5 gives the midpoint, 1 or
        // more gives startScale.
        val scale = lerp(
            start = startScale,
            stop = endScale,
            fraction = 1f - abs(pageOffset).coerceIn(0f, 1f),
        )
        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = scale
        if (fadeEnabled) {
            // abs here as well: offsets on either side fade toward startAlpha, matching the
            // scale.
            graphicsLayer.alpha = lerp(
                start = startAlpha,
                stop = endAlpha,
                fraction = 1f - abs(pageOffset).coerceIn(0f, 1f),
            )
        }
    }

}

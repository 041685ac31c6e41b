/*
 * Serves two roles chosen by orientation: 0 turns a ZoomLevel into a scale, and any other value
 * copies the zoom state's scale, offset and rotation onto a graphics layer. An argument that does
 * not match the role fails its cast.
 */
package zoom.transform

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.zoom.ZoomableState
import app.zoom.level.ZoomLevel

internal class ZoomTransformApplier(
    private val zoomState: ZoomableState,
    private val orientation: Int,
) : (Any?) -> Any {

    override fun invoke(zoomScale: Any?): Any = when (orientation) {
        0 ->
            zoomLevelScale(zoomScale as ZoomLevel)
        else -> {
            (zoomScale as GraphicsLayerScope).applyLayer()
        }
    }

    private fun zoomLevelScale(zoomScale: ZoomLevel): Float {
        return when (zoomScale) {
            ZoomLevel.Min -> 1f
            // Mid requests 3 clamped to the state's range, so a maxScale of 2 gives 2. Max is only
            // capped from above, and Min always stays 1.
            ZoomLevel.Mid -> 3f.coerceIn(
                zoomState.minScale,
                zoomState.maxScale,
            )
            ZoomLevel.Max -> 5f.coerceAtMost(zoomState.maxScale)
        }
    }

    private fun GraphicsLayerScope.applyLayer() {
        val scale = zoomState.scale
        scaleX = scale
        scaleY = scale
        val offset = zoomState.offset
        translationX = offset.x
        translationY = offset.y
        rotationZ = zoomState.rotation
    }
}

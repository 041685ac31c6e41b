package app.gesture

import androidx.compose.ui.geometry.Offset

/**
 * Double-tap step: zooms out when zoomed, otherwise zooms in towards [startOffset].
 */
internal suspend fun ZoomableState.stepZoomGesture(startOffset: Offset) {
    val zoomed = isZoomed
    val scaleTarget = if (zoomed)
        // Zooming out goes to at least minScale: 1 with content, otherwise 0.
        maxOf(minScale, if (content != null) 1f else 0f)
    else
        doubleTapScale
    // The offset scales with the target, e.g. (10, 20) at scale 2 becomes (20, 40).
    val offset = if (zoomed) Offset.Zero else targetOffsetFor(startOffset) * scaleTarget
    animateScaleTo(scaleTarget, offset)
}

package app.gesture

import androidx.compose.ui.geometry.Offset

/**
 * Applies one transform step to the state.
 */
internal suspend fun ZoomableState.animateOffset(start: Offset, end: Offset, delta: Float) {
    // Callers pass centroid, pan and zoom factor, in that order.
    flingTo(start, end, delta)
}

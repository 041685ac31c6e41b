/*
 * Springs the horizontal offset toward the x part of a packed offset.
 */
package app.gesture

import app.geometry.OffsetConverter
import app.playback.SpringSpec

internal suspend fun ZoomableState.animateOffsetX(offset: Long, spec: SpringSpec) {
    offsetX.animateTo(OffsetConverter.toX(offset), spec, null)
}

/*
 * Springs the vertical offset toward the y part of a packed offset.
 */
package app.gesture

import app.geometry.OffsetConverter
import app.playback.SpringSpec

internal suspend fun ZoomableState.animateOffsetY(offset: Long, spec: SpringSpec) {
    offsetY.animateTo(OffsetConverter.toY(offset), spec, null)
}

/*
 * Sets the scale to startValue, then snaps both offset axes to a value interpolated from the
 * packed offset.
 */
package app.gesture

import app.jobs.SheetContentRenderer
import app.layout.ItemBounds

internal suspend fun ZoomableState.animateFlingValue(
    startValue: Float, packedOffset: Long, distance: Float,
    target: Float, durationMillis: Long,
) {
    setScale(startValue)
    if (ItemBounds.isEqual(packedOffset, ItemBounds.UNSPECIFIED)) return
    // The fraction is (startValue - target) / distance, or 1 when distance is zero; start 3,
    // target 1 and distance 4 give 0.5.
    val offset = SheetContentRenderer.interpolate(
        if (distance == 0f) 1f else (startValue - target) / distance,
        durationMillis, packedOffset
    )
    offsetX.snapTo(ItemBounds.xOf(offset))
    offsetY.snapTo(ItemBounds.yOf(offset))
}

/*
 * Pans by the packed velocity, then records the change's time and position in flingDecay.
 */
package app.gesture

import app.images.ImageChange
import app.layout.ItemBounds

internal suspend fun ZoomableState.flingOffset(velocity: ItemBounds, target: ImageChange) {
    panBy(velocity.packedValue)
    flingDecay.addPosition(target.uptimeMillis, target.position)
}

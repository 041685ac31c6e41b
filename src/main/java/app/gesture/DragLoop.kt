/*
 * Turns a pointer gesture into transform deltas. After the first down, each Main-pass event yields
 * its zoom factor, pan and centroid for onDelta, and changes that moved are consumed. onStart and
 * onEnd each run once around the loop.
 */
package app.gesture

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.util.fastForEach

/**
 * Transform loop: reports centroid, pan and zoom of each pointer event until all
 * pointers are up or an event was consumed elsewhere.
 */
internal suspend fun AwaitPointerEventScope.runDragLoop(
    onStart: () -> Unit,
    onDelta: (Offset, Offset, Float) -> Unit,
    onEnd: () -> Unit,
) {
    awaitFirstDown(requireUnconsumed = false)
    onStart()
    do {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // Any change already consumed by another handler cancels the gesture, and that event is
        // neither reported nor consumed.
        val canceled = event.changes.any { it.isConsumed }
        if (!canceled) {
            val zoomChange = event.calculateZoom()
            val panChange = event.calculatePan()
            val centroid = event.calculateCentroid(useCurrent = false)
            // Events with zoom 1f and zero pan, such as a press held without moving, send no
            // delta.
            if (zoomChange != 1f || panChange != Offset.Zero) {
                onDelta(centroid, panChange, zoomChange)
            }
            event.changes.fastForEach { change ->
                if (change.positionChange() != Offset.Zero) change.consume()
            }
        }
    } while (!canceled && event.changes.any { it.pressed })
    onEnd()
}

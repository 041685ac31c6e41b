/*
 * Builds the per-event drag action: it adds the new drag delta to the constrained current offset,
 * clamps each axis to the card size and animates there.
 */
package app.swipe

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import app.geometry.constrainToAnchors
import kotlinx.coroutines.CoroutineScope

/**
 * With width 300, a summed x of 350 clamps to 300 and -420 clamps to -300.
 */
internal fun SwipeableState.dragBlock(
    anchors: List<Offset>,
    dragAmount: Offset,
    change: PointerInputChange,
): suspend CoroutineScope.() -> Unit = {
    val rawLag = constrainToAnchors(offsetAnimatable.value, anchors, height, width)
    val pragmaticLag = rawLag + dragAmount

    // Clamp lag within swipe bounds
    val clampedX = pragmaticLag.x.coerceIn(-width, width)
    val clampedY = pragmaticLag.y.coerceIn(-height, height)
    val clamped = Offset(clampedX, clampedY)

    // Consume the pointer change if it moved
    if (change.positionChange() != Offset.Zero) {
        // Marks a moved change as consumed so that other pointer handlers which check consumption
        // ignore it.
        change.consume()
    }

    offsetAnimatable.animateTo(targetValue = Offset(clamped.x, clamped.y))
}

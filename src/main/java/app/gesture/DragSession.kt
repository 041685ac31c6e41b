/*
 * Runs one drag gesture from the first down to the lift, choosing a slop detector by zoom state.
 * VelocityUpdater records the slop overshoot in a shared LongRef. The down is reported first, any
 * overshoot is then replayed as the first onFling, and each later move goes to onFling. onEnd runs
 * if the drag completed, otherwise onCancel.
 */
package app.gesture

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.awaitVerticalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.jvm.internal.Ref

/**
 * Runs one drag gesture: a vertical drag while not zoomed (only when [dragEnabled] is set),
 * a free drag while zoomed. [holder] lets a zoomed drag start without waiting for touch slop.
 */
internal suspend fun AwaitPointerEventScope.runDragSession(
    state: ZoomableState,
    dragEnabled: State<Boolean>,
    holder: () -> Boolean,
    onDelta: (PointerInputChange) -> Unit,
    onFling: (PointerInputChange, Offset) -> Unit,
    onCancel: () -> Unit,
    onEnd: () -> Unit,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    // When not zoomed and dragging is disabled, the gesture is ignored after the down.
    if (!state.isZoomed && !dragEnabled.value) return
    val total = Ref.LongRef()
    // The overshoot is held as a packed Offset, and it stays at the packed zero if no overshoot
    // was recorded.
    total.element = Offset.Zero.packedValue
    val dragStart: PointerInputChange? = if (!state.isZoomed) {
        awaitVerticalTouchSlopOrCancellation(down.id, VelocityUpdater(total, 1))
    } else if (holder()) {
        down
    } else {
        awaitTouchSlopOrCancellation(down.id, VelocityUpdater(total, 0))
    }
    if (dragStart == null) return
    onDelta(down)
    if (total.element != Offset.Zero.packedValue) {
        onFling(dragStart, Offset(total.element))
    }
    val completed = drag(dragStart.id) { change -> onFling(change, change.positionChange()) }
    if (!completed) onCancel() else onEnd()
}

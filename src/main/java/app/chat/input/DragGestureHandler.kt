/*
 * Handles each drag event for a sheet: unless the shared dismissed object's a field is set, it
 * adds the event's delta to the current offsets, reports the new position through onDrag, then
 * re-reads the offsets and compares them with 225. Either outcome sets dismissed, reports (0, 0)
 * and hides the sheet through SheetVisibility.update, so later events return at once.
 */
package app.chat.input

import app.coroutines.PointerChange
import app.geometry.DragOffset
import runtime.snapshot.MutableState
import ws.loops.app.core.LoopsActivity

class DragGestureHandler(
    @JvmField val dismissed: kotlin.jvm.internal.G_2,
    @JvmField val onDrag: (Float, Float) -> Unit,
    @JvmField val offsetX: () -> Float,
    @JvmField val offsetY: () -> Float,
    @JvmField val activity: LoopsActivity,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onSettle: () -> Unit,
    @JvmField val expandedState: MutableState<Boolean>,
    @JvmField val sheetState: MutableState<Boolean>,
    @JvmField val confirmedState: MutableState<Boolean>,
) : Function2<PointerChange, DragOffset, Unit> {
    override fun invoke(change: PointerChange, delta: DragOffset) {
        if (dismissed.a) {
            return
        }
        val dragged = offsetX()
        // For example, an offset of 200 plus a delta of 30 gives 230; the checks below read the
        // offsets back after onDrag rather than using x and y.
        val x = DragOffset.xOf(delta.packedValue) + dragged
        val draggedY = offsetY()
        val y = DragOffset.yOf(delta.packedValue) + draggedY
        onDrag(x, y)
        // A horizontal swipe beyond 225 dismisses, an upward one beyond 225 settles.
        val xVal = offsetX()
        if (xVal <= -225f || offsetX() >= 225f) {
            expandedState.value = false
            com.bumptech.glide.d_2.M(activity)
            dismissed.a = true
            onDrag(0f, 0f)
            SheetVisibility.update(sheetState, false)
            onDismiss.invoke()
        }
        val yVal = offsetY()
        // This check still runs after a horizontal dismissal in the same event, re-reading offsetY
        // at that point.
        if (yVal <= -225f) {
            dismissed.a = true
            onDrag(0f, 0f)
            SheetVisibility.update(sheetState, false)
            // Only the upward path sets confirmedState; the horizontal path clears expandedState
            // and calls the activity helper instead.
            confirmedState.value = true
            onSettle.invoke()
        }
    }
}

/*
 * Handles gesture callbacks that take two arguments; kind chooses what the four captured values
 * and both arguments mean. Kind 0 takes a media item id and an offset for the bundled preview
 * pager, and kind 1 launches a settle on a swipeable state while enabled. Any other kind adds a
 * drag amount to a to-do bottom sheet offset and collapses the sheet past a threshold. Each branch
 * casts its captures and arguments to fixed types, so the creator must pass values that match the
 * kind or a ClassCastException follows.
 */
package app.gesture

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.auth.DefaultDispatcherProvider
import app.ui.ChannelUiHelpers
import app.collections2.ViewModelScopes
import app.coroutines.OpenMediaItemCoroutine
import app.swipe.FlingSettleContinuation
import app.swipe.SwipeableState
import ui.TodoBottomSheetScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import ws.loops.app.viewModel.BundledMediaPreviewViewModel
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

class MediaPreviewActionHandler(
    val capturedVar: Any?,
    val text: Any?,
    val capturedState: Any?,
    val capturedValue: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val pagerState = capturedVar as app.ui.lazy2.G_2
            val model = text as BundledMediaPreviewViewModel
            val pageIndex = capturedState as MutableIntState
            val lastOffset = capturedValue as MutableState<Offset>
            val mediaItemId = p1 as String
            val offset = p2 as Offset
            val index = pagerState.i()
            pageIndex.intValue = index
            lastOffset.value = offset
            // With nothing selected the item opens full screen; with a selection active the menus
            // are dismissed and collapsed instead. The open coroutine below is launched in both
            // cases.
            if ((model.selectedItems.a.value as Map<*, *>).isEmpty()) {
                // Atomically show the full-screen preview.
                var flow: MutableStateFlow<Boolean>
                var current: Boolean
                do {
                    flow = model.showFullScreenPreview
                    current = flow.value
                } while (!flow.compareAndSet(current, true))
            } else {
                model.dismissMenus()
                model.setMenuExpanded(false)
            }
            val scope = ViewModelScopes.getViewModelScope(model)
            (model.dispatcherProvider as DefaultDispatcherProvider).javaClass
            ChannelUiHelpers.launchWithDefaults(scope, app.jobs.X_2.a, null, OpenMediaItemCoroutine(model, mediaItemId, null), 2)
            Unit
        }
        1 -> {
            val scope = capturedVar as CoroutineScope
            val enabled = text as State<Boolean>
            val swipeableState = capturedState as SwipeableState
            val parts = capturedValue as List<*>
            val change = p1 as PointerInputChange
            val dragAmount = p2 as Offset
            // When enabled is false the drag is ignored and no coroutine is launched.
            if (enabled.value) {
                ChannelUiHelpers.launchWithDefaults(
                    scope, null, null,
                    FlingSettleContinuation(swipeableState, parts, dragAmount, change, null), 3
                )
            }
            Unit
        }
        else -> {
            val model = capturedVar as TodoBottomSheetViewModel
            val onExpandedChange = text as Function1<Any?, Any?>
            val dragOffset = capturedState as MutableFloatState
            val isDescriptionVisible = capturedValue as State<Boolean>
            val change = p1 as PointerInputChange
            val dragAmount = p2 as Float
            val sheetPadding = TodoBottomSheetScreen.sheetPadding
            // The offset only grows from below 1 on a positive drag, and is clamped at 0: from 0.5
            // a drag of -3 leaves it at 0.5, and from 10 a drag of -20 gives 0.
            if (dragOffset.floatValue >= 1.0f || dragAmount > 0.0f) {
                dragOffset.floatValue = (dragOffset.floatValue + dragAmount).coerceAtLeast(0.0f)
            }
            // The pointer change is consumed on every call, even when the offset did not move.
            change.consume()
            // Crossing 400, for example 390 plus a drag of 15, stores the description as hidden in
            // saved state if it was visible and then reports collapse through onExpandedChange;
            // the offset itself is not reset here.
            if (dragOffset.floatValue > 400.0f) {
                if (isDescriptionVisible.value) {
                    model.savedState.put(false, "IS_DESCRIPTION_VISIBLE")
                }
                onExpandedChange.invoke(false)
            }
            Unit
        }
    }
}

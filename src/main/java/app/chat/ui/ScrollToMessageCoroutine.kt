/*
 * Moves a lazy list held in state toward the message at index and records the first message's id
 * in selectedId. run picks a case by comparing index with the list size and the first and last
 * visible item indices, then uses scrollTo, AppDefaults.jumpTo or one of two helpers that add
 * pixel deltas through b_2.
 */
package app.chat.ui

import androidx.compose.foundation.gestures.b_2
import app.ui.lazy2.AppDefaults
import app.ui.lazy2.IndexedTodo
import app.util.collections.CollectionUtils4
import runtime.snapshot.MutableSnapshotValue
import ws.loops.common.model.Message

class ScrollToMessageCoroutine(
    private val messages: List<*>,
    private val index: Int?,
    private val state: AppDefaults,
    private val onScrolled: () -> Unit,
    private val reverse: Boolean,
    private val offsetPx: Float,
    private val selectedId: MutableSnapshotValue<Any?>
) {
    // region ScrollToMessageCoroutine Instance Methods
    suspend fun run() {
        // messages is read only for its first element and its size; an empty list gives a null
        // targetId.
        val first = CollectionUtils4.firstOrNull(messages) as Message?
        val targetId = first?.id
        val target = index
        // With no index, the list returns to item 0 only when the first message id differs from a
        // non-null selectedId and reverse is false; selectedId takes the new id either way.
        if (target == null) {
            if (targetId != selectedId.value && selectedId.value != null && !reverse) {
                state.scrollTo(0, 0)
            }
            selectedId.value = targetId
            return
        }
        if (target >= messages.size) {
            selectedId.value = targetId
            return
        }
        if (target == 0) {
            // Example: first visible index 5 gives 5 - 0 = 5, under 10, so scrollTo is used; index
            // 25 uses AppDefaults.jumpTo. The visible items must not be empty, since first is
            // called on them.
            if ((CollectionUtils4.first(state.layoutInfo.visibleItems) as IndexedTodo).index - target < 10) {
                state.scrollTo(target, 0)
            } else {
                AppDefaults.jumpTo(state, target)
            }
            onScrolled()
            selectedId.value = targetId
            return
        }
        val firstVisible = (CollectionUtils4.first(state.layoutInfo.visibleItems) as IndexedTodo).index
        // A target at or above the first visible index is jumped to, then scrollToOffset corrects
        // by pixels.
        if (target <= firstVisible) {
            AppDefaults.jumpTo(state, target)
            scrollToOffset(targetId, target)
            return
        }
        val lastVisible = (CollectionUtils4.last(state.layoutInfo.visibleItems) as IndexedTodo).index
        // This case and the already-visible case below call onScrolled but leave selectedId
        // unchanged.
        if (target < lastVisible) {
            state.scrollTo(target, 0)
            onScrolled()
            return
        }
        val found = state.layoutInfo.visibleItems.firstOrNull { it.index == target }
        if (found != null) {
            onScrolled()
            return
        }
        // Low 32 bits of the packed viewportSize, used as the viewport height.
        val viewportHeight = (state.layoutInfo.viewportSize and 4294967295L).toInt()
        AppDefaults.jumpTo(state, target)
        scrollByHalves(targetId, viewportHeight, target)
    }
    // endregion ScrollToMessageCoroutine Instance Methods

    // region Scroll Helpers
    private suspend fun scrollToOffset(targetId: String?, targetIndex: Int) {
        val viewportHeight = (state.layoutInfo.viewportSize and 4294967295L).toInt()
        // The item is looked up after the jump; if it isn't visible, no pixel delta is applied,
        // but onScrolled and selectedId still run.
        val item = state.layoutInfo.visibleItems.firstOrNull { it.index == targetIndex }
        if (item == null) {
            onScrolled()
            selectedId.value = targetId
            return
        }
        val reverseDelta = -viewportHeight.toFloat()
        // Example: viewport 1000, item size 200, offset 300 and offsetPx 16 give -1000 + 200 + 300
        // + 16 = -484.
        val delta = reverseDelta + item.size + item.offset + offsetPx
        b_2.n(state, delta)
        onScrolled()
        selectedId.value = targetId
    }

    // Scrolls the item into place, then back by half a viewport and forward again by half a viewport.
    private suspend fun scrollByHalves(targetId: String?, viewportHeightPx: Int, targetIndex: Int) {
        val item = state.layoutInfo.visibleItems.firstOrNull { it.index == targetIndex }
        if (item == null) {
            onScrolled()
            selectedId.value = targetId
            return
        }
        var currentPx = -viewportHeightPx.toFloat()
        currentPx += item.size
        currentPx += item.offset
        b_2.n(
            state,
            currentPx + offsetPx
        )
        b_2.n(state, (-viewportHeightPx.toFloat()) / 2)
        b_2.d(state, viewportHeightPx.toFloat() / 2)
        onScrolled()
        selectedId.value = targetId
    }
    // endregion Scroll Helpers
}

/*
 * Computes one value from the lazy list state, chosen by kind, on every invocation, so callers
 * always get a fresh reading.
 */
package app.reorderable

import app.ui.helpers.ComposeHelpers
import app.ui.lazy2.AppDefaults
import app.ui.lazy2.IndexedTodo
import app.util.collections.CollectionUtils4

class LazyListStateLambda(val lazyListState: AppDefaults, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 1 both give 5% of the viewport length, so an 800 viewport gives 40.
            0 -> ComposeHelpers.viewportLength(lazyListState.layoutInfo()) * 0.05f
            1 -> ComposeHelpers.viewportLength(lazyListState.layoutInfo()) * 0.05f
            2 -> lazyListState.layoutInfo().orientation()
            // Gives the index of the item that itemOrNull picks from the visible items, or 0 when
            // itemOrNull yields null.
            3 -> (CollectionUtils4.itemOrNull(lazyListState.layoutInfo().visibleItems()) as IndexedTodo?)?.getIndex() ?: 0
            // Kinds 4 and 10 are true only past index 4 and index 1. Kind 5 is true only at index
            // 0 with offset 0, and kind 9 is its exact negation.
            4 -> if (lazyListState.firstVisibleIndex() <= 4) false else true
            5 -> if (lazyListState.firstVisibleIndex() != 0 || lazyListState.firstVisibleOffset() != 0) false else true
            6 -> lazyListState.layoutInfo()
            7 -> CollectionUtils4.itemOrNull(lazyListState.layoutInfo().visibleItems()) as IndexedTodo?
            8 -> lazyListState.scrollPosition.current()
            9 -> if (lazyListState.firstVisibleOffset() == 0 && lazyListState.firstVisibleIndex() == 0) false else true
            10 -> if (lazyListState.firstVisibleIndex() <= 1) false else true
            11 -> lazyListState.layoutInfo()
            else -> lazyListState.firstVisibleOffset()
        }
    }
}

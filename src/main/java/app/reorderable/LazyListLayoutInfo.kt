/*
 * Wraps a ListLayout to give the reorder code two things: the visible span along the main axis,
 * and the visible items as LazyItemInfo, each tagged with the layout's orientation.
 */
package app.reorderable

import app.core.NoWhenBranchException
import app.ui.lazy2.IndexedTodo
import app.ui.lazy2.ListLayout
import app.util.collections.CollectionUtils3

class LazyListLayoutInfo(val state: ListLayout) {
    fun getViewportBounds(padding: Modifier2): ChatStateUtils {
        val start = padding.start
        val layout = state
        // The viewport size is packed; the main-axis half depends on the orientation
        val length: Long = when (layout.orientation().ordinal) {
            0 -> layout.viewportSize() and 0xffffffffL
            1 -> layout.viewportSize() shr 32
            else -> throw NoWhenBranchException(0)
        }
        // end is measured from the viewport start, so a length of 2000 with a padding.end of 48
        // gives 1952, while start is padding.start as given.
        val end = length.toInt() - padding.end
        return ChatStateUtils(start, end)
    }

    @Suppress("UNCHECKED_CAST")
    fun getItemInfos(): ArrayList<LazyItemInfo> {
        val layout = state
        val iterable = layout.visibleItems() as Iterable<IndexedTodo>
        val list = ArrayList<LazyItemInfo>(CollectionUtils3.sizeOrDefault(iterable, 10))
        for (item in iterable) {
            // Orientation is read again for each item, not once per call.
            val orientation = layout.orientation()
            list.add(LazyItemInfo(item, orientation))
        }
        return list
    }
}

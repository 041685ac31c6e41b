/*
 * Adapts one IndexedTodo for the reorder code by turning its plain offset and size into packed
 * values for the captured orientation.
 */
package app.reorderable

import app.core.NoWhenBranchException
import app.functional.Axis
import app.ui.helpers.ComposeHelpers
import app.ui.lazy2.IndexedTodo
import com.facebook.imagepipeline.nativecode.b_2

class LazyItemInfo(val item: IndexedTodo, val orientation: Axis) {
    fun getOffset(): Long {
        val index = item.offset()
        return ComposeHelpers.axisOffset(orientation, index)
    }

    // Packs the item size on its main axis, with 0 on the cross axis
    fun getSize(): Long {
        val c = item.size()
        val orientation = orientation
        // Ordinal 0 puts the size in the second argument and ordinal 1 in the first, and any other
        // ordinal throws NoWhenBranchException.
        return when (orientation.ordinal) {
            0 -> b_2.c(0, c)
            1 -> b_2.c(c, 0)
            else -> throw NoWhenBranchException(0)
        }
    }
}

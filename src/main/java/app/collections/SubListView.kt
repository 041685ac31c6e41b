/*
 * Presents a range of a read-only list without copying it, shifting each requested index by the
 * start offset before reading the source.
 */
package app.collections

import app.util.checkElementIndex
import app.util.checkRangeIndexes

class SubListView<T>(
    val source: ReadOnlyList<T>,
    val offset: Int,
    end: Int,
) : AbstractList<T>(), ReadOnlyList<T> {
    val length: Int

    init {
        checkRangeIndexes(offset, end, source.size)
        length = end - offset
    }

    override fun subList(fromIndex: Int, toIndex: Int): SubListView<T> {
        checkRangeIndexes(fromIndex, toIndex, length)
        // Re-bases onto the original source rather than wrapping this view, so nested sub-lists
        // stay one level deep.
        return SubListView(source, offset + fromIndex, offset + toIndex)
    }

    override val size: Int
        get() = length

    override fun get(index: Int): T {
        checkElementIndex(index, length)
        return source[offset + index]
    }
}

/*
 * Maps a lazy-list index to an item key by looking up the item at that index, passing scope and
 * item to mapper and wrapping the returned key's packed value in a new LazyItemKey.
 */
package app.chat.input

import app.lambda.DispatchFunction2
import app.lazy.LazyItemKey
import app.lazy.LazyScope

class ListMappingFunction(
    @JvmField val mode: Int,
    @JvmField val items: List<Any?>,
    @JvmField val mapper: DispatchFunction2,
) : Function2<LazyScope, Number, LazyItemKey> {
    override fun invoke(
        scope: LazyScope,
        index: Number,
    ): LazyItemKey {
        // A Number with a fraction is truncated, so 2.7 becomes index 2; an index outside items
        // makes the list lookup throw IndexOutOfBoundsException.
        val position = index.toInt()
        val item = items[position]
        val result =
            when (mode) {
                else -> {
                    // Both branches call mapper the same way, so mode 0 and any other mode give
                    // the same key.
                    if (mode == 0) {
                        val block =
                            (mapper.invoke(
                                scope,
                                item,
                            ) as LazyItemKey).packedValue
                        // mapper must return a LazyItemKey or the cast throws ClassCastException.
                        LazyItemKey(block)
                    } else {
                        val packed =
                            (mapper.invoke(
                                scope,
                                item,
                            ) as LazyItemKey).packedValue
                        LazyItemKey(packed)
                    }
                }
            }
        return result
    }
}

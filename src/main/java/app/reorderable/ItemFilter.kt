/*
 * Filters lazy-list items: kind 0 keeps all but the first visible item; other kinds also require
 * the item's key to be among the owner's reorderable keys.
 */
package app.reorderable

import kotlin.jvm.functions.Function1

class ItemFilter(
    val owner: RunnableTask,
    val kind: Int,
) : Function1<LazyItemInfo, Boolean> {
    override fun invoke(v: LazyItemInfo): Boolean {
        when (kind) {
            0 -> return v.item.index != owner.state.listState.firstVisibleItemIndex
            else -> {
                return owner.reorderableKeys.contains(v.item.key) &&
                    v.item.index != owner.state.listState.firstVisibleItemIndex
            }
        }
    }
}

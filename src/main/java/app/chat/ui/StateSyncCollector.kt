/*
 * Copies each LazyLayoutInfo it receives into snapshot holders and the view model: the list state
 * goes to viewModel.listState, the first key of keys picks a visible item whose offset and size
 * are stored, then viewport size, item count and an at-start flag follow. indexField, offsetField
 * and scrollIndex must also implement IntSetter.
 */
package app.chat.ui

import app.coroutines4.ValueCollector
import app.ui.lazy2.AppDefaults
import app.ui.lazy2.IndexedTodo
import app.ui.lazy2.LazyLayoutInfo
import app.util.collections.CollectionUtils4
import geometry.ViewportSize
import runtime.snapshot.FloatStateHolder
import runtime.snapshot.IntSetter
import runtime.snapshot.MutableSnapshotValue
import runtime.snapshot.SnapshotValue
import ws.loops.app.viewModel.chat.ChatViewModel

class StateSyncCollector(
    private val viewModel: ChatViewModel,
    private val state: AppDefaults,
    private val keys: SnapshotValue<*>,
    private val indexField: FloatStateHolder,
    private val offsetField: FloatStateHolder,
    private val lastOffset: MutableSnapshotValue<Any?>,
    private val scrollIndex: FloatStateHolder,
    private val isAtStart: MutableSnapshotValue<Any?>
) : ValueCollector<Any?> {
    // region StateSyncCollector Instance Methods
    override suspend fun collect(value: Any?) {
        val info = value as LazyLayoutInfo
        viewModel.listState = state
        // Only the first map key is used; an empty map, or a key not among the visible items,
        // leaves indexField and offsetField unchanged.
        val key = CollectionUtils4.firstOrNullOf((keys.value as Map<*, *>).keys) as String?
        if (key != null) {
            val target = info.visibleItems.firstOrNull { (it.key as? String) == key }
            target?.let {
                (indexField as IntSetter).setInt(it.offset)
                (offsetField as IntSetter).setInt(it.size)
            }
        }
        lastOffset.value = ViewportSize(info.viewportSize)
        (scrollIndex as IntSetter).setInt(info.itemCount)
        // isAtStart is true only when the first visible item has index 0 and offset 0; no visible
        // items gives false.
        val first = CollectionUtils4.firstOrNull(info.visibleItems) as IndexedTodo?
        isAtStart.value = first != null && first.index == 0 && first.offset == 0
    }
    // endregion StateSyncCollector Instance Methods
}

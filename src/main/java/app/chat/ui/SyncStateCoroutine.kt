/*
 * Collects the flow that e_2.M0 returns for a LazyListStateLambda on state with argument 6, and
 * suspends as long as collectInto runs. Each value goes to a StateSyncCollector that shares every
 * holder given to this class. That collector casts each value to LazyLayoutInfo, so the flow must
 * emit that type.
 */
package app.chat.ui

import app.reorderable.LazyListStateLambda
import app.ui.lazy2.AppDefaults
import com.bumptech.glide.e_2
import runtime.snapshot.FloatStateHolder
import runtime.snapshot.MutableSnapshotValue
import runtime.snapshot.SnapshotValue
import ws.loops.app.viewModel.chat.ChatViewModel

class SyncStateCoroutine(
    private val state: AppDefaults,
    private val viewModel: ChatViewModel,
    private val keys: SnapshotValue<*>,
    private val indexField: FloatStateHolder,
    private val offsetField: FloatStateHolder,
    private val lastOffset: MutableSnapshotValue<Any?>,
    private val scrollIndex: FloatStateHolder,
    private val isAtStart: MutableSnapshotValue<Any?>
) {
    // region SyncStateCoroutine Instance Methods
    suspend fun run() {
        e_2.M0(LazyListStateLambda(state, 6)).collectInto(
            StateSyncCollector(
                viewModel,
                state,
                keys,
                indexField,
                offsetField,
                lastOffset,
                scrollIndex,
                isAtStart
            )
        )
    }
    // endregion SyncStateCoroutine Instance Methods
}

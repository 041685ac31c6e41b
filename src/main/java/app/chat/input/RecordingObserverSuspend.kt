/*
 * Calls the handler with each new first visible item index and the given state;
 * distinctUntilChanged drops repeats, and collect suspends until the calling coroutine is
 * cancelled.
 */
package app.chat.input

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.chat.ScrollStateHandler
import kotlinx.coroutines.flow.distinctUntilChanged

public suspend fun RecordingObserverSuspend(
    listState: LazyListState,
    handler: ScrollStateHandler,
    state: MutableState<Boolean>,
) {
    snapshotFlow { listState.firstVisibleItemIndex }
        .distinctUntilChanged()
        .collect { index -> handler.onFirstVisibleItemChanged(index, state) }
}

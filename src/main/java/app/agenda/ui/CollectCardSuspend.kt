package app.agenda.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.flow.CardCollector
import app.swipe.SwipeableState

/**
 * Observes the latest swipe state and passes its changes to a [CardCollector].
 */
class CollectCardSuspend(
    val latestState: State<SwipeableState>,
    val swipeableState: SwipeableState,
    val onPage: (Int, Int) -> Unit,
    val index: Int,
    val onClick: State<(() -> Unit)?>
) {
    suspend operator fun invoke() {
        // snapshotFlow emits only when the value changes. collect never ends on its own and runs
        // until the calling coroutine is cancelled.
        snapshotFlow { latestState.value }
            .collect(CardCollector(swipeableState, onPage, index, onClick))
    }
}

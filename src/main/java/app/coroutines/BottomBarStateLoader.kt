package app.coroutines

import ws.loops.app.viewModel.BottomBarViewModel

/**
 * Collects the session's state flow and hands each state to the bottom bar's loop store.
 */
class BottomBarStateLoader(
    private val viewModel: BottomBarViewModel
) {
    /**
     * Suspends while the state flow emits, passing states to the loop store in order.
     */
    suspend fun load() {
        viewModel.componentManager.session().stateFlow()
            .collect { viewModel.loopStore.onStateChanged(it) }
    }
}

/*
 * Collects session events for as long as the calling coroutine runs, handing each one to
 * HomeViewModelAction2.
 */
package app.coroutines

import ws.loops.app.viewModel.HomeViewModel

class HomeFlowCollector(

    private val viewModel: HomeViewModel,
) {

    suspend fun run() {
        viewModel.userSession.sessionEvents.collect(
            HomeViewModelAction2(viewModel, 0)
        )
    }
}

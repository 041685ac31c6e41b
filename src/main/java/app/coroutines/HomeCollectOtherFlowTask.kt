/*
 * Hands every value of the relay's syncEvents flow to a HomeViewModelAction2 built with 2;
 * activityProvider must be a MessageRelay or the cast throws.
 */
package app.coroutines

import app.sync.MessageRelay
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.HomeViewModel

class HomeCollectOtherFlowTask(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        (viewModel.activityProvider as MessageRelay).syncEvents.collect(
            HomeViewModelAction2(viewModel, 2)
        )
    }
}

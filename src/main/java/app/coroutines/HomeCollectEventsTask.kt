/*
 * Hands every value of the relay's addedEvents flow to a HomeViewModelAction2 built with 1;
 * activityProvider must be a MessageRelay or the cast throws.
 */
package app.coroutines

import app.sync.MessageRelay
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.HomeViewModel

class HomeCollectEventsTask(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        (viewModel.activityProvider as MessageRelay).addedEvents.collect(
            HomeViewModelAction2(viewModel, 1)
        )
    }
}

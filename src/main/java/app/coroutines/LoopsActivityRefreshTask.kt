/*
 * Signals a refresh by emitting Unit on the relay's addedEvents flow, the same flow the home
 * collector task hands to its action.
 */
package app.coroutines

import app.sync.MessageRelay
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

class LoopsActivityRefreshTask(
    private val viewModel: LoopsActivityViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val messageRelay = viewModel.activityProvider as MessageRelay

        messageRelay.addedEvents.emit(Unit)
    }
}

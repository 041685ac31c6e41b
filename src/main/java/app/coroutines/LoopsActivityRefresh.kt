/*
 * Pushes one Unit into the deletedEvents flow of the activity provider, cast to MessageRelay.
 */
package app.coroutines

import app.sync.MessageRelay
import ws.loops.app.viewModel.LoopsActivityViewModel

suspend fun LoopsActivityRefresh(
    viewModel: LoopsActivityViewModel
) {
    (viewModel.activityProvider as MessageRelay).deletedEvents.emit(Unit)
}

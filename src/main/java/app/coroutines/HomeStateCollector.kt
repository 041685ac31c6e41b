/*
 * Runs TimeChangedChannelUpdater on each deletedEvents emission of the activity provider, cast to
 * MessageRelay.
 */
package app.coroutines

import app.sync.MessageRelay
import app.ui.util2.collectWith
import ws.loops.app.viewModel.HomeViewModel

suspend fun HomeStateCollector(
    viewModel: HomeViewModel
) = (viewModel.activityProvider as MessageRelay).deletedEvents.collectWith {
    TimeChangedChannelUpdater(viewModel)
}

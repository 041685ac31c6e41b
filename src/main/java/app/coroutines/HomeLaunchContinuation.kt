package app.coroutines

import app.viewmodel.handlers.ViewModelActionHandler
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.HomeViewModel

/**
 * Does not return while the flow emits; cancelling the calling coroutine stops collection.
 */
suspend fun HomeLaunchContinuation(viewModel: HomeViewModel, scope: CoroutineScope) {
    // collects forever; the handler reacts to each emitted state within the given scope
    viewModel.inviteManager3.flow.collect(ViewModelActionHandler(21, viewModel, scope))
}

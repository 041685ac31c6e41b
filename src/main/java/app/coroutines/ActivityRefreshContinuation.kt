package app.coroutines

import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

/** The view model's coroutine that follows the database connection's state. */
fun ActivityRefreshContinuation(viewModel: LoopsActivityViewModel): suspend CoroutineScope.() -> Unit = {
    // Each value from the connection's event flow (getScope) goes to ActivityStateCollector as a reset
    // request; suspends while collecting.
    viewModel.storeFactory.getScope().collect(ActivityStateCollector(viewModel, 1))
}

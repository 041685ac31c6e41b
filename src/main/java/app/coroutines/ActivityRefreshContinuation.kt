package app.coroutines

import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

/** The view model's coroutine that follows the database connection's state. */
fun ActivityRefreshContinuation(viewModel: LoopsActivityViewModel): suspend CoroutineScope.() -> Unit = {
    // Each value from observe() goes to ActivityStateCollector; suspends while collecting.
    viewModel.storeFactory.observe().collect(ActivityStateCollector(viewModel, 1))
}

package app.coroutines

import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

/** The view model's coroutine that follows the user's deactivation: once deactivated, the goodbye screen opens. */
fun LoopsActivityCollector(viewModel: LoopsActivityViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.userDeactivationProvider.deactivatedState.collect(ActivityStateCollector(viewModel, 0))
}

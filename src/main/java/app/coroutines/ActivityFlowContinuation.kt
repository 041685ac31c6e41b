package app.coroutines

import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

/** The view model's coroutine that follows whether the signed-in session is started. */
fun ActivityFlowContinuation(viewModel: LoopsActivityViewModel): suspend CoroutineScope.() -> Unit = {
    // Suspends while identity.isStarted is collected, each value going to the observer.
    val observer = LoopsActivityFlagObserver(viewModel)
    viewModel.identity.isStarted.collect { observer.onFlagChanged(it) }
}

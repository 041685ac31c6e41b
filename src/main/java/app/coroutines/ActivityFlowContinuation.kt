package app.coroutines

import app.ui.util2.collectWith
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

/** The view model's coroutine that follows the sign-in state. */
fun ActivityFlowContinuation(viewModel: LoopsActivityViewModel): suspend CoroutineScope.() -> Unit = {
    // Suspends while identity.stateFlow is collected, each value going to the observer.
    viewModel.identity.stateFlow.collectWith(LoopsActivityFlagObserver(viewModel, null))
}

package app.coroutines

import app.ui.util2.collectWith
import ws.loops.app.viewModel.LoopsActivityViewModel

suspend fun ActivityFlowContinuation(viewModel: LoopsActivityViewModel) {
    // Suspends while identity.stateFlow is collected, each value going to the observer.
    viewModel.identity.stateFlow.collectWith(LoopsActivityFlagObserver(viewModel, null))
}

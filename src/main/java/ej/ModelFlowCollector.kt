package ej

import collectors.FindBundledContinuation
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel

/**
 * Each call to collect starts its own collection of the selected loops flow.
 */
class ModelFlowCollector(private val model: LoopSelectionViewModel) {
    // Never completes normally: the state flow is collected until the coroutine is cancelled.
    suspend fun collect() {
        model.selectedLoopsFlow.collect(FindBundledContinuation(model, 23))
    }
}

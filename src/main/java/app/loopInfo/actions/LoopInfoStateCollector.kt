/*
 * Collects the view model's contactFlow with an EventStateUpdater, and invoke suspends for as long
 * as collectWith does.
 */
package app.loopInfo.actions

import app.ui.util2.collectWith
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

internal class LoopInfoStateCollector(
    private val viewModel: LoopInfoViewModel
) {
    suspend operator fun invoke() {
        viewModel.contactFlow.collectWith(
            EventStateUpdater(viewModel)
        )
    }
}

/*
 * Collects the message relay's deleted events with a TimeChangedHandler, and invoke suspends for
 * as long as collectWith does.
 */
package app.loopInfo.actions

import app.ui.util2.collectWith
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

internal class LoopInfoCollector(
    private val viewModel: LoopInfoViewModel
) {
    suspend operator fun invoke() {
        viewModel.messageRelay.deletedEvents.collectWith(
            TimeChangedHandler(viewModel)
        )
    }
}

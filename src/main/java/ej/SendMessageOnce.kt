/*
 * Its only step is caching the given message's attachment through the view model.
 */
package ej

import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.model.Message

class SendMessageOnce(
    private val viewModel: LoopSelectionViewModel,
    private val message: Message,
) {
    suspend operator fun invoke() {
        viewModel.cacheAttachment(message)
    }
}

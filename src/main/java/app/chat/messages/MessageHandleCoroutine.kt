/*
 * Wraps the view model's link-preview loading for one message as a callable step.
 */
package app.chat.messages

import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

class MessageHandleCoroutine(private val viewModel: ChatViewModel, private val message: Message) {

    suspend operator fun invoke() {
        viewModel.loadLinkPreviews(message)
    }
}

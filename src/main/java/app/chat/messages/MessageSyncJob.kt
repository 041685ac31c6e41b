/*
 * Requests the channel members for the given message id and discards the result.
 */
package app.chat.messages

import ws.loops.app.viewModel.chat.ChatViewModel

class MessageSyncJob(
    private val messageId: String,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        viewModel.messageProvider.getChannelMembers(messageId)
    }
}

/*
 * Saves the message again through the message provider. A failed result is logged rather than
 * thrown.
 */
package app.chat.messages

import logging2.AppLogger
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

class RetryFileUploadJob(
    private val viewModel: ChatViewModel,
    private val message: Message
) {
    suspend fun run() {
        viewModel.messageProvider.saveMessage(message)
            .onFailure { AppLogger.shared.error("Failed to retry file upload", it) }
    }
}

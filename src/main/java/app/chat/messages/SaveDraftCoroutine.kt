/*
 * Stores the chat's current draft text, quoted message and quoted task through sendMessage, and
 * logs a failure without rethrowing it.
 */
package app.chat.messages

import logging2.AppLogger
import ws.loops.app.viewModel.chat.ChatViewModel

class SaveDraftCoroutine(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        val provider = viewModel.channelProvider
        val text = viewModel.getDraftText().value
        val quotedMessage = viewModel.getQuotedMessage().value
        // The quoted task comes from getDraftState, and all three values are read before the call.
        val quotedTask = viewModel.getDraftState().value
        val result = provider.sendMessage(
            viewModel.getChatId(),
            text,
            quotedMessage,
            quotedTask,
            null,
        )
        result.onFailure { e -> AppLogger.logger.error("store message draft failed", e) }
    }
}

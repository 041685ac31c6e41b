/*
 * Calls muteChannel for the view model's channel. getOrThrow turns a failed Result into an
 * exception, which runCatching catches and logs.
 */
package app.chat.messages

import logging2.AppLogger
import ws.loops.app.viewModel.chat.ChatViewModel

class MarkChannelReadCoroutine(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        runCatching {
            viewModel.channelProvider.muteChannel(viewModel.channelId).getOrThrow()
        }.onFailure { error ->
            AppLogger.logger.error("Failed to mark channel as read", error)
        }
    }
}

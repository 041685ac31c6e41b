/*
 * Takes the user to a quoted message. If the message is in another channel, that channel is looked
 * up and opened at the message, or an error is shown and logged. If it is in this chat, older
 * pages are loaded until the message is found or paging stops loading, and then its index is
 * emitted for scrolling.
 */
package app.chat.messages

import app.navigation.AtomScreenRoute
import kotlinx.coroutines.channels.Channel
import logging.Logger
import ws.loops.app.R
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

internal class QuotedMessageResolver(
    private val viewModel: ChatViewModel,
    private val message: Message
) {
    suspend operator fun invoke() {
        if (viewModel.chatId != message.channelId) {
            val result = runCatching { viewModel.channelRepository.getChannel(message.channelId).getOrThrow() }

            if (result.isSuccess) {
                viewModel.navigator.navigate(
                    route = AtomScreenRoute.createRoute(
                        channelId = result.getOrThrow().id,
                        messageId = message.id
                    )
                )
            }
            result.exceptionOrNull()?.let { error ->
                viewModel.showMessageResource(R.string.message_error_quoted_message)
                Logger.error("channel with quoted message not found, messageId ${message.id}", error)
            }
        } else {
            var index = viewModel.indexOfMessage(message.id)
            // Paging only continues while a load is reported as running. If the message is missing
            // and nothing is loading, no scroll event is emitted.
            if (index == -1 && viewModel.paging.isLoading.value) {
                // The page callback signals here, so each page is awaited before searching again
                val pageLoaded = Channel<Unit>(Channel.CONFLATED)
                while (index == -1 && viewModel.paging.isLoading.value) {
                    viewModel.loadMoreMessages(30) {
                        index = viewModel.indexOfMessage(message.id)
                        pageLoaded.trySend(Unit)
                    }
                    // A conflated channel keeps a signal sent before receive starts, so a callback
                    // that fires immediately is not lost.
                    pageLoaded.receive()
                }
            }
            if (index != -1) {
                viewModel.events.tryEmit(ScrollToIndex(index))
            }
        }
    }
}

/*
 * Records the chat's current scroll position and hands it to the position provider. It reads the
 * message list and the AppDefaults position, and counts how many entries lie before the first
 * visible index. It then launches a ChatPositionUpdateCoroutine on the provider's scope, so run
 * returns without waiting for the save.
 */
package app.chat.messages

import app.model2.ChannelMessage
import app.model2.ChatMessage
import app.model2.DateHeaderMessage
import app.sync.ChatPositionUpdateCoroutine
import app.ui.lazy2.AppDefaults
import coroutines.launchWithDefaults
import ws.loops.app.viewModel.chat.ChatPositionData
import ws.loops.app.viewModel.chat.ChatViewModel

class ChatPositionUpdater(
    private val viewModel: ChatViewModel,
    private val position: AppDefaults
) {
    fun run() {
        val messages = viewModel.messages.value
        // This value is the scroll offset, and it is stored below as firstVisibleItemScrollOffset.
        val firstVisibleItemIndex = position.getScrollOffset()
        val visibleIndex = position.getVisibleIndex()
        // Channel messages count once per contained item; header and chat items count as nothing.
        val offSetSmallestMessages = messages.take(visibleIndex).sumOf { item ->
            when (item) {
                is ChannelMessage -> item.messageIds.size
                is DateHeaderMessage, is ChatMessage -> 0
                else -> 1
            }
        }
        val firstVisibleMessage = viewModel.messages.value.getOrNull(visibleIndex)
        // An index past the end of the list gives 0L.
        val messageOffset = firstVisibleMessage?.createdAt?.millis ?: 0L
        // The count is at least 30: a count of 12 gives 30, while a count of 45 stays 45.
        val range = offSetSmallestMessages.coerceAtLeast(30)
        val position = ChatPositionData(
            firstVisibleItemIndex = visibleIndex,
            firstVisibleItemScrollOffset = firstVisibleItemIndex,
            messageCreatedAt = messageOffset,
            itemCount = range,
        )
        val provider = viewModel.chatPositionProvider
        val chatId = viewModel.chatId
        provider.scope.launchWithDefaults {
            ChatPositionUpdateCoroutine(
                positionProvider = provider,
                position = position,
                channelId = chatId
            ).run()
        }
    }
}

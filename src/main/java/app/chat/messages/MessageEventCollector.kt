/*
 * Filters message provider events to this view model's chat and hands each one to the matching
 * view-model handler on the Default dispatcher.
 */
package app.chat.messages

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.messaging.api.MessageProvider

class MessageEventCollector(
    private val viewModel: ChatViewModel
) : FlowCollector<MessageProvider.Event> {
    override suspend fun emit(value: MessageProvider.Event) {
        // Events for other channels return here, before any thread switch, so they never reach the
        // handlers.
        if (value.message.channelId != viewModel.chatId) return
        // Each event is handled before emit returns, so events are applied in the order they
        // arrive.
        withContext(Dispatchers.Default) {
            when (value.type) {
                MessageProvider.Event.Type.ITEM_CREATED -> viewModel.onMessageAdded(value.message)
                MessageProvider.Event.Type.ITEM_DELETED -> viewModel.deleteMessage(value.message)
                // Updates also pass the event's isOriginallyCreateEvent flag through unchanged.
                MessageProvider.Event.Type.ITEM_UPDATED -> viewModel.onMessageUpdated(
                    value.message,
                    value.isOriginallyCreateEvent
                )
            }
        }
    }
}

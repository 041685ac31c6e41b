package app.chat.messages

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.messaging.api.MessageProvider

class MessageEventCollector(
    private val viewModel: ChatViewModel
) : FlowCollector<MessageProvider.Event> {
    override suspend fun emit(value: MessageProvider.Event) {
        // Events for other channels are dropped here, before any coroutine is started.
        if (value.message.channelId != viewModel.chatId) return
        // Each event gets its own coroutine, so emit returns at once and events may be handled out
        // of order.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            when (value.type) {
                MessageProvider.Event.Type.ITEM_CREATED -> viewModel.onMessageAdded(value.message)
                MessageProvider.Event.Type.ITEM_DELETED -> viewModel.deleteMessage(value.message)
                MessageProvider.Event.Type.ITEM_UPDATED -> viewModel.onMessageUpdated(
                    value.message,
                    value.isOriginallyCreateEvent
                )
            }
        }
    }
}

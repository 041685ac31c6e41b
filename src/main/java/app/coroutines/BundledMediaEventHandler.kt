/*
 * Passes on only the message events for the view model's current chat, handling each in a new
 * coroutine on the Default dispatcher.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.BundledMediaPreviewViewModel
import ws.loops.common.messaging.api.MessageProvider

class BundledMediaEventHandler(private val viewModel: BundledMediaPreviewViewModel) :
    FlowCollector<MessageProvider.Event> {
    override suspend fun emit(value: MessageProvider.Event) {
        if (value.message.channelId != viewModel.chatId) {
            return
        }
        // Launching lets emit return at once, so several onMessageEvent calls may run concurrently
        // and finish in any order.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.onMessageEvent(value)
        }
    }
}

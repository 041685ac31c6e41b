/*
 * Loads older messages while holding the view model's mutex, so this load cannot overlap other
 * work that holds the same lock. ChatActionHandler receives the load's callback together with
 * onRefresh.
 */
package app.chat.messages

import app.ui5.ChatActionHandler
import kotlinx.coroutines.sync.withLock
import ws.loops.app.viewModel.chat.ChatViewModel

internal class ChatPageRefresher(
    private val viewModel: ChatViewModel,
    private val pageSize: Int,
    private val onRefresh: () -> Unit
) {
    suspend operator fun invoke() {
        viewModel.mutex.withLock {
            viewModel.loadOlderMessages(
                items = viewModel.messages.value,
                page = pageSize,
                callback = ChatActionHandler(viewModel, onRefresh, 5)
            )
        }
    }
}

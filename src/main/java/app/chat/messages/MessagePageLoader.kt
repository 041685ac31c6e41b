/*
 * Loads older messages into items. It requests pageSize when messages is empty and 30 otherwise,
 * and passes loadOlderMessages' Int callback straight through.
 */
package app.chat.messages

import app.collections.ItemList
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

internal class MessagePageLoader(
    private val viewModel: ChatViewModel,
    private val items: ItemList,
    private val messages: List<Message>,
    private val pageSize: Int,
    private val callback: (Int) -> Unit
) {
    suspend operator fun invoke() {
        viewModel.loadOlderMessages(
            items = items,
            page = if (messages.isEmpty()) pageSize else 30,
            callback = callback
        )
    }
}

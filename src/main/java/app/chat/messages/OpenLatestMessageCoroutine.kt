/*
 * Opens the first of the loaded bundled messages, or does nothing when none are loaded.
 */
package app.chat.messages

import ws.loops.app.viewModel.chat.ChatViewModel

class OpenLatestMessageCoroutine(
    chatModel: ChatViewModel,
) {
    private val model = chatModel

    suspend fun run() {
        val message = model.loadBundledMessages().firstOrNull()
        if (message != null) {
            model.openMessage(message)
        }
    }
}

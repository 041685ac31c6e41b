/*
 * Loads the bundled messages, stores them with setMessages and only then refreshes the UI.
 */
package app.chat.messages

import ws.loops.app.viewModel.chat.ChatViewModel

class LoadMessagesCoroutine(
    chatModel: ChatViewModel,
) {
    private val model = chatModel

    suspend fun run() {
        val messages = model.loadBundledMessages()
        model.setMessages(messages)
        model.refreshUi()
    }
}

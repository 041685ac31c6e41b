/*
 * Exposes the view model's bundled-message load as a suspend call.
 */
package app.chat.messages

import ws.loops.app.viewModel.chat.ChatViewModel

internal class ChatMessagesLoader(
    private val model: ChatViewModel
) {
    suspend operator fun invoke() = model.loadBundledMessages()
}

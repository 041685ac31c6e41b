/*
 * Loads bundled messages with quoted loading switched on, refreshes the messages, emits
 * QuotedMessageLoaded, then saves the last message.
 */
package app.chat.messages

import ws.loops.app.viewModel.chat.ChatViewModel

internal class ChatQuotedReplyLoader(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        viewModel.setLoadingQuoted(true)
        val quotedMsg = viewModel.loadBundledMessages()

        quotedMsg.size
        viewModel.refreshMessages()
        viewModel.events.tryEmit(QuotedMessageLoaded)
        // last() throws if the load returned no messages.
        viewModel.savedStateHandle.save(quotedMsg.last(), "CHAT_QUOTED_MESSAGE")
    }
}

/*
 * Marks the chat as read when skipCheck is set, and otherwise unmutes every message that passes
 * the view model's notification check. A non-channel message is checked by itself. For a channel
 * message, its bundled ids are loaded and each loaded message is checked.
 */
package app.chat.messages

import logging2.AppLogger
import app.model2.ChannelMessage
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

class CacheBundledMessagesCoroutine(
    chatModel: ChatViewModel,
    message: Message,
    skipCheck: Boolean,
) {
    private val model = chatModel
    private val message = message
    private val skipCheck = skipCheck

    suspend fun run() {
        if (skipCheck) {
            model.markChatAsRead()
        } else if (message !is ChannelMessage) {
            // This path only ever unmutes, with setMuted false; a message that fails the check
            // keeps whatever muted state it already had.
            if (model.shouldShowNotification(message)) {
                model.messageProvider.setMuted(message.id, false)
            }
        } else {
            // The messages returned by loadMessages are checked one by one. On failure, the
            // error is logged and nothing is unmuted.
            val messages =
                model.messageProvider.loadMessages(message.messageIds).getOrElse { e ->
                    AppLogger.logger.error("Failed to get bundled messages", e)
                    null
                }
            if (messages != null) {
                for (m in messages) {
                    if (model.shouldShowNotification(m)) {
                        model.messageProvider.setMuted(m.id, false)
                    }
                }
            }
        }
    }
}

package navigation

import app.channel.ItemToShare
import app.ui5.ChatTab
import nav.NavCommand
import routing.NavCommands
import serialization.NavArgs

/**
 * A channel's chat, optionally on a tab, with a task highlighted, scrolled to a message, with
 * items to send attached or with a message (of another chat) quoted.
 */
object ChatDestination {
    fun route(
        channelId: String,
        initialTab: ChatTab? = null,
        highlightTaskId: String? = null,
        scrollToMessageId: String? = null,
        sharedItems: ArrayList<ItemToShare>? = null,
        replyToMessageId: String? = null,
    ): NavCommand = NavCommands.fromRoute(
        "chat_screen/" + NavArgs.encode(channelId) +
            "?initialTab=" + NavArgs.encode(initialTab) +
            "&highlightTaskId=" + NavArgs.encode(highlightTaskId) +
            "&scrollToMessageId=" + NavArgs.encode(scrollToMessageId) +
            "&sharedItems=" + NavArgs.encode(sharedItems) +
            "&replyToMessageId=" + NavArgs.encode(replyToMessageId)
    )
}

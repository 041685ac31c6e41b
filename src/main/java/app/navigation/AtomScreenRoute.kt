package app.navigation

import app.nav2.NavDirection
import app.ui5.ChatTab
import navigation.ChatDestination

/**
 * A loop's chat screen, as the new-loop and home view models open it after making or choosing one, and an in-app
 * notification opens it: at a message, or on a tab with an entry of it highlighted.
 */
object AtomScreenRoute {
    fun createRoute(
        channelId: String,
        messageId: String? = null,
        initialTab: ChatTab? = null,
        initialTabEntryId: String? = null,
    ): NavDirection = ChatDestination.route(channelId, initialTab, initialTabEntryId, messageId)
}

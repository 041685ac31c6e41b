package app.navigation

import app.nav2.NavDirection
import navigation.ChatDestination

/** A loop's chat screen, as the new-loop and home view models open it after making or choosing one. */
object AtomScreenRoute {
    fun createRoute(channelId: String): NavDirection = ChatDestination.route(channelId)
}

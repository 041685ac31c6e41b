package routes

import app.nav2.NavDirection
import app.navigation.AtomScreenRoute

/** The routes into a loop, as the invite chooser opens one. */
object ChannelRoutes {
    /** The loop's chat screen. */
    fun channelScreen(channelId: String): NavDirection = AtomScreenRoute.createRoute(channelId)
}

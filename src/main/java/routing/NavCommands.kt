package routing

import app.nav2.NavDirectionImpl
import nav.NavCommand

object NavCommands {
    /**
     * A command for a route that is already built, query included.
     */
    fun fromRoute(route: String): NavCommand = NavDirectionImpl(route)
}

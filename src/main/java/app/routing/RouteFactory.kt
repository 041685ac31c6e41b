package app.routing

import app.transitions.Direction
import routing.NavCommands

/** A built route as the navigation command that opens it (routing.NavCommands). */
object RouteFactory {
    fun toDirection(route: String): Direction = NavCommands.fromRoute(route)
}

package navigation

/**
 * A screen the navigation graph can start from; LoopsActivityViewModel keeps the current one.
 */
interface StartDestination {
    val route: String

    companion object {
        /** The start destination of a screen known here by its route alone (its destination class is not built). */
        fun of(route: String): StartDestination = RouteStart(route)
    }
}

private data class RouteStart(override val route: String) : StartDestination

package navigation

/**
 * A screen the navigation graph can start from; LoopsActivityViewModel keeps the current one.
 */
interface StartDestination {
    val route: String
}

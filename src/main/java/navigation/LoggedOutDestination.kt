package navigation

/**
 * Shown after the session was ended by a logout: the intro screen, where a signed-out user starts.
 */
object LoggedOutDestination : StartDestination {
    override val route: String = "intro_screen"
}

package navigation

/**
 * Shown after the session was ended by a logout.
 */
object LoggedOutDestination : StartDestination {
    override val route: String = "logged_out_screen"
}

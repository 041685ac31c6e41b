package navigation

/**
 * The sign-in screen, the start for a signed-out user of a known organization.
 */
object LoginDestination : StartDestination {
    override val route: String = "login_screen"
}

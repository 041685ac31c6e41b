package destinations

import app.nav2.NavDirection

/** The welcome step, opened after the profile photo when the organization isn't valid. */
object WelcomeScreenDestination : NavDirection {
    override val route: String = "welcome_screen"
}

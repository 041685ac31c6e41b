package app.navigation

import app.nav2.NavDirection
import navigation.StartDestination

/**
 * Onboarding: the phone number step; also a navigation command.
 */
object PhoneScreenDestination : StartDestination, NavDirection {
    override val route: String = "phone_screen"
}

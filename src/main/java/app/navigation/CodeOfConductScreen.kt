package app.navigation

import navigation.StartDestination

/**
 * Onboarding: the code of conduct of a pending organization.
 */
object CodeOfConductScreen : StartDestination {
    override val route: String = "code_of_conduct_screen"
}

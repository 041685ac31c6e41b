package app.navigation

import navigation.StartDestination

/**
 * Onboarding: the profile photo, once the name is set.
 */
object ProfilePhotoDestination : StartDestination {
    override val route: String = "profile_photo_screen"
}

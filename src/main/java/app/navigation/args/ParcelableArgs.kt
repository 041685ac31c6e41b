package app.navigation.args

/**
 * The goodbye destination's argument: its route's only flag, `notifyUserDisabled` (LoopsActivityViewModel opens the screen
 * with false for a user the backend already holds as inactive).
 */
data class ParcelableArgs(val notifyUserDisabled: Boolean) {
    /**
     * GoodbyeViewModel.isFromOnboarding reads the route's flag under this name: the route carries no other; with it set,
     * the goodbye logout also deactivates the account at the backend (GoodbyeViewModel.isDeactivationAllowed).
     */
    val fromOnboarding: Boolean get() = notifyUserDisabled
}

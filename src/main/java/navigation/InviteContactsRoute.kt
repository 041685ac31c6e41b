package navigation

/**
 * Onboarding: inviting workmates or contacts, the start when that step is stored.
 */
object InviteContactsRoute : StartDestination {
    override val route: String = "invite_contacts_screen"
}

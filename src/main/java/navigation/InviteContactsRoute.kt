package navigation

/**
 * Onboarding: inviting workmates or contacts, the start when that step is stored: the invite contacts screen
 * (app.navigation.InviteContactsScreen) by its pattern, whose contacts then take their default, none.
 */
object InviteContactsRoute : StartDestination {
    override val route: String = "invite_contacts_screen/{contacts}"
}

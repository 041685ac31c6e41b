package navigation

import nav.NavCommand
import routing.NavCommands
import serialization.NavArgs

/**
 * The invite screen with the signed-in account's favorite contacts (invite_contacts_screen/{contacts}).
 */
object FavoritesDestination {
    fun route(contacts: ArrayList<*>): NavCommand = NavCommands.fromRoute("invite_contacts_screen/" + NavArgs.encode(contacts))
}

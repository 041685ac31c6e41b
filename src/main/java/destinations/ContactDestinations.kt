/*
 * Builds a contact's profile command through UserProfileScreenDestination, from the user and an
 * optional channel id.
 */
package destinations

import app.destinations.UserProfileScreenDestination
import model.User
import nav.NavCommand

/** A contact's screens. */
object ContactDestinations {
    fun profile(user: User, channelId: String?): NavCommand = UserProfileScreenDestination(user, channelId)
}

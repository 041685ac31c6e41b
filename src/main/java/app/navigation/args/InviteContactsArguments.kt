/*
 * Navigation arguments carrying a list of contacts to invite.
 */
package app.navigation.args

import app.channel.UIContact

data class InviteContactsArguments(
    val contacts: ArrayList<UIContact>
)

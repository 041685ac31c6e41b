/*
 * Pairs an invitation with the public profile of its invitee.
 */
package app.agenda

import app.model2.Invitation
import app.model2.PublicUserProfile

data class InvitedUserItem(
    val invite: Invitation,
    val user: PublicUserProfile
)

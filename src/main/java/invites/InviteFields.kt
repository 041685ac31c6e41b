package invites

import app.model2.Invitation

/** The invitations' fields that the invite chooser queries the store by. */
object InviteFields {
    val ATTENDEE_ID = Invitation::inviteeId
}

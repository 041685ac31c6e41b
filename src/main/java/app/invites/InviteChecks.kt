package app.invites

import app.model2.Invitation
import app.model2.InvitationStatus

/** Whether the invitation still stands: pending and not expired. */
fun Invitation.getCheckedState(): Boolean = status == InvitationStatus.Pending && !isExpired

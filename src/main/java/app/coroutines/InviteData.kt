/*
 * Carries the sender and invitee ids, an optional invite id and an internal-invite flag.
 */
package app.coroutines

data class InviteData(
    val senderId: String,
    val inviteId: String?,
    val inviteeId: String,
    val isInternalInvite: Boolean,
)

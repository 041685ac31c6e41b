/*
 * Serializable, mutable holder of an invite's ids and names; only coverImage may be null.
 */
package ws.loops.common.messaging.api

import java.io.Serializable

data class InviteReminderMessage(
    var inviteId: String,
    var inviterId: String,
    var inviteeId: String,
    var inviteeName: String,
    var coverImage: String?,
    var reminderNumber: Int
) : Serializable

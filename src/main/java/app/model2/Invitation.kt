/*
 * Records an invitation from an inviter id to an invitee id, with its status, the times reminders
 * were sent and an expiry flag.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

/**
 * A plain class rather than a data class, so equality is by identity and there is no copy function
 * or generated toString.
 */
class Invitation(

  val id: String,

  val inviterId: String,

  val inviteeId: String,

  val status: InvitationStatus,

  val remindersSent: List<DateTime>,

  val isExpired: Boolean,

  val externalToInviter: Boolean,

  val createdAt: DateTime,

  val updatedAt: DateTime

): NamedItem, Serializable {

  override fun label(): String {
    return id
  }

}

/*
 * Holds an unsent message for one channel: its text, its attachments, and optionally a quoted
 * message or a quoted Notification2, with timestamps.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime
import ws.loops.common.model.Message

/**
 * attachments cannot be null, so a draft without attachments needs an empty set.
 */
data class MessageDraft(

  val id: String,

  val text: String,

  val channelId: String,

  val quotedMessage: Message?,

  val quotedTask: Notification2?,

  val attachments: Set<Attachment>,

  val createdAt: DateTime,

  val updatedAt: DateTime

): Serializable, NamedItem {

  override fun label(): String {
    return id
  }
}

package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

/** What an attachment holds; stored by name. */
enum class AttachmentType { File, GIF, VoiceMemo, Location, Contact, Task, Meeting, Placeholder }

/**
 * An attachment of a message; each kind is a subclass. subs are the ids of the subscribers.
 */
abstract class Attachment(
    val id: String,
    val type: AttachmentType,
    val channelId: String,
    val messageId: String,
    val createdAt: DateTime,
    val updatedAt: DateTime,
    val subs: List<String>,
) : Serializable, NamedItem {
    override fun label(): String = id
}

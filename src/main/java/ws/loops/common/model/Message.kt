/*
 * Holds one chat message: its text, timestamps, status, sender, attachments and quoted message,
 * plus sets of reader, delivery and recipient ids. A hand-written copy replaces only the text,
 * timestamps, status, type, attachments and mentioned profiles. Every other field, id included,
 * comes from the current instance. message_type simply returns type.
 */
package ws.loops.common.model

import app.channel.sync.NamedItem
import app.model2.Attachment
import app.model2.LastUpdateAction
import app.model2.MessageAction
import app.model2.MessageReaction
import domain.MessageStatus2
import app.model2.MessageType
import app.model2.PublicUserProfile
import java.io.Serializable
import org.joda.time.DateTime

/**
 * The class is open rather than a data class, so copy is the custom one, where a null argument
 * keeps the current value. copy can therefore never clear scheduledAt or attachments back to null.
 * It also always builds a plain Message, even when called on a subclass.
 */
open class Message(
    val id: String,
    val text: String,
    val createdAt: DateTime,
    val updatedAt: DateTime,
    val scheduledAt: DateTime? = null,
    val status: MessageStatus2,
    val type: MessageType,
    val adminType: MessageAction? = null,
    val sender: PublicUserProfile?,
    val isForwarded: Boolean = false,
    val isEdited: Boolean = false,
    val isAnnouncement: Boolean = false,
    val attachments: Set<Attachment>? = null,
    val quotedMessage: Message? = null,
    val channelId: String,
    val readIds: Set<String>,
    val deliveredIds: Set<String>,
    val recipientIds: Set<String>,
    val mentionedProfiles: List<PublicUserProfile>,
    val messageReactions: List<MessageReaction>,
    val lastUpdateAction: LastUpdateAction,
    val subs: List<String>,
) : NamedItem, Serializable {
    /**
     * The message id serves as its NamedItem label.
     */
    override fun label(): String = id

    // Null arguments keep the current values.
    fun copy(
        text: String? = null,
        createdAt: DateTime? = null,
        updatedAt: DateTime? = null,
        scheduledAt: DateTime? = null,
        status: MessageStatus2? = null,
        type: MessageType? = null,
        attachments: Set<Attachment>? = null,
        mentionedProfiles: List<PublicUserProfile>? = null,
    ): Message = Message(
        id = id,
        text = text ?: this.text,
        createdAt = createdAt ?: this.createdAt,
        updatedAt = updatedAt ?: this.updatedAt,
        scheduledAt = scheduledAt ?: this.scheduledAt,
        status = status ?: this.status,
        type = type ?: this.type,
        adminType = adminType,
        sender = sender,
        isForwarded = isForwarded,
        isEdited = isEdited,
        isAnnouncement = isAnnouncement,
        attachments = attachments ?: this.attachments,
        quotedMessage = quotedMessage,
        channelId = channelId,
        readIds = readIds,
        deliveredIds = deliveredIds,
        recipientIds = recipientIds,
        mentionedProfiles = mentionedProfiles ?: this.mentionedProfiles,
        messageReactions = messageReactions,
        lastUpdateAction = lastUpdateAction,
        subs = subs,
    )

    /** The message's kind, under the name of another version of the model. */
    val message_type: MessageType get() = type

    /**
     * Empty; it lets extension members be declared on Message.Companion.
     */
    companion object
}

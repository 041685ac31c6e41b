package ws.loops.common.model.local

import app.channel.sync.NamedItem
import app.model2.LastUpdateAction
import app.model2.MessageAction
import app.model2.MessageType
import domain.MessageStatus2
import java.io.Serializable
import org.joda.time.DateTime

/**
 * A message kept in the local realm before (or instead of) the synced one; attachments are held by
 * id, profiles and the quoted message by id only.
 */
data class EncodedMessage(
    val id: String,
    val text: String,
    val createdAt: DateTime,
    val updatedAt: DateTime,
    val status: MessageStatus2,
    val type: MessageType,
    val adminType: MessageAction?,
    val sender: EncodedPublicUserProfile?,
    val isForwarded: Boolean,
    val isEdited: Boolean,
    val isAnnouncement: Boolean,
    val attachments: Set<String>?,
    val quotedMessage: EncodedQuotedMessage?,
    val channelId: String,
    val readIds: Set<String>?,
    val deliveredIds: Set<String>?,
    val recipientIds: Set<String>?,
    val mentionedProfiles: List<EncodedPublicUserProfile>?,
    val messageReactions: List<EncodedMessageReaction>?,
    val lastUpdateAction: LastUpdateAction?,
    val subs: List<String>,
) : Serializable, NamedItem {
    override fun label(): String = id
}

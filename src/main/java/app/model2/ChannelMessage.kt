/*
 * Builds a channel message as a Message that carries a list of message ids.
 */
package app.model2

import domain.MessageStatus2
import org.joda.time.DateTime
import ws.loops.common.model.Message

/**
 * Only the named values are passed through to Message. The text is set to an empty string, other
 * fields to null or empty collections, and messageIds exists only on this subclass.
 */
class ChannelMessage(
    id: String,
    createdAt: DateTime,
    updatedAt: DateTime,
    status: MessageStatus2,
    type: MessageType,
    sender: PublicUserProfile?,
    isForwarded: Boolean,
    isEdited: Boolean,
    isAnnouncement: Boolean,
    attachments: Set<Attachment>?,
    channelId: String,
    messageReactions: List<MessageReaction>,
    lastUpdateAction: LastUpdateAction,
    val messageIds: List<String>,
) : Message(
    id,
    "",
    createdAt,
    updatedAt,
    null,
    status,
    type,
    null,
    sender,
    isForwarded,
    isEdited,
    isAnnouncement,
    attachments,
    null,
    channelId,
    emptySet(),
    emptySet(),
    emptySet(),
    emptyList(),
    messageReactions,
    lastUpdateAction,
    emptyList(),
)

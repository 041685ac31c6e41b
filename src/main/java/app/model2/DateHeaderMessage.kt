package app.model2

import domain.MessageStatus2
import org.joda.time.DateTime
import ws.loops.common.model.Message

/**
 * A day's header row in a chat's message list (MessageBundler makes it after each day's messages);
 * its text is the day's label.
 */
class DateHeaderMessage(
    id: String,
    text: String,
    createdAt: DateTime,
    updatedAt: DateTime,
    scheduledAt: DateTime?,
    status: MessageStatus2,
    type: MessageType,
    adminType: MessageAction?,
    sender: PublicUserProfile?,
    isForwarded: Boolean,
    isEdited: Boolean,
    isAnnouncement: Boolean,
    attachments: Set<Attachment>?,
    quotedMessage: Message?,
    channelId: String,
    readIds: Set<String>,
    deliveredIds: Set<String>,
    recipientIds: Set<String>,
    mentionedProfiles: List<PublicUserProfile>,
    messageReactions: List<MessageReaction>,
    lastUpdateAction: LastUpdateAction,
    subs: List<String>,
) : Message(
    id, text, createdAt, updatedAt, scheduledAt, status, type, adminType, sender, isForwarded, isEdited, isAnnouncement,
    attachments, quotedMessage, channelId, readIds, deliveredIds, recipientIds, mentionedProfiles, messageReactions,
    lastUpdateAction, subs,
)

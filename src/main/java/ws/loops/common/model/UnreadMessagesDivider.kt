package ws.loops.common.model

import app.model2.LastUpdateAction
import app.model2.MessageType
import domain.MessageStatus2
import org.joda.time.DateTime

/** The row above a loop's first unread message: a list item of the chat, no message of anyone. */
class UnreadMessagesDivider(
    id: String,
    text: String,
    createdAt: DateTime,
    channelId: String,
) : Message(
    id = id,
    text = text,
    createdAt = createdAt,
    updatedAt = createdAt,
    status = MessageStatus2.Placeholder,
    type = MessageType.Placeholder,
    sender = null,
    channelId = channelId,
    readIds = emptySet(),
    deliveredIds = emptySet(),
    recipientIds = emptySet(),
    mentionedProfiles = emptyList(),
    messageReactions = emptyList(),
    lastUpdateAction = LastUpdateAction.Created,
    subs = emptyList(),
)

package model

import app.model2.Attachment
import app.model2.AttachmentType
import org.joda.time.DateTime

/** An attachment of a kind this build does not know; it keeps only the common fields. */
class PlaceholderAttachment(
    id: String,
    channelId: String,
    messageId: String,
    createdAt: DateTime,
    updatedAt: DateTime,
    subs: List<String>,
) : Attachment(id, AttachmentType.Placeholder, channelId, messageId, createdAt, updatedAt, subs)

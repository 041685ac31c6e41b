package app.model2

import org.joda.time.DateTime

/**
 * Latitude and longitude are kept as strings, not parsed numbers. The attachment type is always
 * AttachmentType.Location.
 */
class LocationAttachment(
    id: String,
    channelId: String,
    messageId: String,
    createdAt: DateTime,
    updatedAt: DateTime,
    val name: String,
    val address: String,
    val latitude: String,
    val longitude: String,
    subs: List<String>,
) : Attachment(
    id = id,
    type = AttachmentType.Location,
    channelId = channelId,
    messageId = messageId,
    createdAt = createdAt,
    updatedAt = updatedAt,
    subs = subs,
)

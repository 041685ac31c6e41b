package app.model2

import org.joda.time.DateTime

/**
 * Latitude and longitude are kept as strings, not parsed numbers. The attachment type is always
 * Type.Location.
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
    subs: List<Subscription>,
) : Attachment(
    id = id,
    type = Type.Location,
    channelId = channelId,
    messageId = messageId,
    createdAt = createdAt,
    updatedAt = updatedAt,
    subs = subs,
)

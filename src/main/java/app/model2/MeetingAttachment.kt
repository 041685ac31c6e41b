package app.model2

import org.joda.time.DateTime

/**
 * The attachment type is always AttachmentType.Meeting. scheduledAt, joinUrl and meetingSettings may each be
 * null.
 */
class MeetingAttachment(
    id: String,
    channelId: String,
    messageId: String,
    createdAt: DateTime,
    updatedAt: DateTime,
    val meetingId: String,
    val title: String,
    val scheduledAt: DateTime?,
    val joinUrl: String?,
    val meetingSettings: MeetingSettings?,
    subs: List<String>,
) : Attachment(
    id = id,
    type = AttachmentType.Meeting,
    channelId = channelId,
    messageId = messageId,
    createdAt = createdAt,
    updatedAt = updatedAt,
    subs = subs,
)

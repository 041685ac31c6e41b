/*
 * Subclass of FileAttachment that only overrides copy, so a copy stays a FileAttachmentVariant and
 * does not become a plain FileAttachment. The constructor forwards every field to the parent
 * unchanged.
 */
package app.model2

import org.joda.time.DateTime

class FileAttachmentVariant(
    id: String,
    channelId: String,
    messageId: String,
    createdAt: DateTime,
    updatedAt: DateTime,
    name: String,
    hash: String,
    size: Long,
    mimeType: String?,
    extension: String?,
    aspectWidth: Double?,
    width: Int?,
    height: Int?,
    isPreemptive: Boolean,
    subs: List<String>,
) : FileAttachment(
    id = id,
    channelId = channelId,
    messageId = messageId,
    createdAt = createdAt,
    updatedAt = updatedAt,
    name = name,
    hash = hash,
    size = size,
    mimeType = mimeType,
    extension = extension,
    aspectWidth = aspectWidth,
    width = width,
    height = height,
    isPreemptive = isPreemptive,
    subs = subs,
) {
    /**
     * An override keeps the parent's default arguments, so callers may still omit every field
     * except the two timestamps. The result is a new FileAttachmentVariant built from the given
     * values.
     */
    override fun copy(
        id: String,
        channelId: String,
        messageId: String,
        createdAt: DateTime,
        updatedAt: DateTime,
        name: String,
        hash: String,
        size: Long,
        mimeType: String?,
        extension: String?,
        aspectWidth: Double?,
        width: Int?,
        height: Int?,
        isPreemptive: Boolean,
        subs: List<String>,
    ) = FileAttachmentVariant(
        id = id,
        channelId = channelId,
        messageId = messageId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        name = name,
        hash = hash,
        size = size,
        mimeType = mimeType,
        extension = extension,
        aspectWidth = aspectWidth,
        width = width,
        height = height,
        isPreemptive = isPreemptive,
        subs = subs,
    )
}

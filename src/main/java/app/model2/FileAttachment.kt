/*
 * Models a file attached to a message, with its hash, size, optional MIME type and extension, and
 * optional pixel dimensions. copy builds a new instance with chosen fields replaced. It is open so
 * a subclass can return its own type. The aspectRatio and url properties delegate to
 * getAspectRatio and getUrl, with their JVM getter names set explicitly.
 */
package app.model2

import app.media4.AssetContainer
import app.media4.StorageUrlBuilder
import app.media4.Visibility
import org.joda.time.DateTime

open class FileAttachment(
    id: String,
    channelId: String,
    messageId: String,
    createdAt: DateTime,
    updatedAt: DateTime,
    val name: String,
    val hash: String,
    val size: Long,
    val mimeType: String?,
    val extension: String?,
    val aspectWidth: Double?,
    val width: Int? = null,
    val height: Int? = null,
    val isPreemptive: Boolean = false,
    subs: List<String>,
) : Attachment(
    id = id,
    type = AttachmentType.File,
    channelId = channelId,
    messageId = messageId,
    createdAt = createdAt,
    updatedAt = updatedAt,
    subs = subs,
) {
    /**
     * createdAt and updatedAt have no defaults. Every copy must therefore pass both timestamps,
     * even when nothing else changes.
     */
    open fun copy(
        id: String = this.id,
        channelId: String = this.channelId,
        messageId: String = this.messageId,
        createdAt: DateTime,
        updatedAt: DateTime,
        name: String = this.name,
        hash: String = this.hash,
        size: Long = this.size,
        mimeType: String? = this.mimeType,
        extension: String? = this.extension,
        aspectWidth: Double? = this.aspectWidth,
        width: Int? = this.width,
        height: Int? = this.height,
        isPreemptive: Boolean = this.isPreemptive,
        subs: List<String> = this.subs,
    ) = FileAttachment(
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

    fun getAspectRatio(): Float? {
        // Returns null unless both height and width are present.
        val height = height ?: return null
        val width = width ?: return null
        // Returns height divided by width. For example, height 1080 and width 1920 give 0.5625. A
        // zero side returns null instead of dividing by zero.
        return if (width == 0 || height == 0) null else height.toFloat() / width.toFloat()
    }

    /** [getAspectRatio] and [getUrl] as properties (the attachment-deletion handler reads them so). */
    @get:JvmName("aspectRatio")
    val aspectRatio: Float? get() = getAspectRatio()

    @get:JvmName("url")
    val url: String get() = getUrl()

    fun getUrl(): String {
        // A preemptive file is addressed by its name under a fixed public assets path. The name is
        // inserted as is, without URL encoding.
        return if (isPreemptive) {
            "https://firebasestorage.googleapis.com/v0/b/example-prod-public-v1/o/" +
                "assets%2F${name}?alt=media"
        } else {
            // Any other file is a private channel asset keyed by id. A null extension is passed
            // through unchanged.
            StorageUrlBuilder.buildStorageUrl(
                assetId = this.id,
                ownerId = channelId,
                visibility = Visibility.Private,
                assetContainer = AssetContainer.Channel,
                assetExt = extension,
            )
        }
    }
}

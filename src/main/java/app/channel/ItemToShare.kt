package app.channel

import app.model2.MessageReaction
import domain.MessageStatus2
import java.io.Serializable
import java.util.UUID
import org.joda.time.DateTime

/**
 * Each instance built without id or hash gets fresh random UUIDs, so two such items never compare
 * equal under data-class equality.
 */
data class ItemToShare(
    val id: String = UUID.randomUUID().toString(),
    val hash: String = UUID.randomUUID().toString(),
    val data: String?,
    val compressedMediaPath: String? = null,
    val compressedHash : String? = null,
    val type: MediaType2,
    val text: String? = null,
    val width: Int? = null,
    val heightToWidthRatio: Float? = null,
    val createdAt: DateTime? = null,
    val senderFullName: String? = null,
    val messageCreatedAt: String? = null,
    val messageId: String? = null,
    val messageStatus: MessageStatus2? = null,
    val extension: String? = null,
    val fileName: String? = null,
    val messageReactions: List<MessageReaction?> = emptyList()
) : Serializable {
    /** The day label the media preview shows over a loop's media item (today, yesterday, its date). */
    var mediaTextLabel: String? = null

    /** The loop and the activity a loop's media item was sent in. */
    var loopId: String? = null
    var activityId: String? = null

    /**
     * The media preview's form: the item's [uri] (kept as data), its media type, its caption as [data] (kept as text),
     * its height-to-width ratio and sender's name.
     */
    constructor(
        id: String = UUID.randomUUID().toString(),
        hash: String = UUID.randomUUID().toString(),
        uri: String,
        mediaType: MediaType2,
        data: String?,
        aspectRatio: Float? = null,
        messageCreatedAt: DateTime? = null,
        senderName: String? = null,
        mediaTextLabel: String? = null,
        loopId: String? = null,
        activityId: String? = null,
    ) : this(
        id = id, hash = hash, data = uri, type = mediaType, text = data, heightToWidthRatio = aspectRatio,
        createdAt = messageCreatedAt, senderFullName = senderName, messageCreatedAt = messageCreatedAt?.toString(),
    ) {
        this.mediaTextLabel = mediaTextLabel
        this.loopId = loopId
        this.activityId = activityId
    }

    /** A copy at another [uri] (a prepared or cropped file), with [data] as its caption. */
    fun copy(uri: String, data: String? = text): ItemToShare = copy(data = uri, text = data).also {
        it.mediaTextLabel = mediaTextLabel
        it.loopId = loopId
        it.activityId = activityId
    }
}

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
) : Serializable

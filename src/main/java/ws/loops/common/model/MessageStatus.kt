/*
 * Records whether one message in one channel is read, with its own id, subs and timestamps.
 */
package ws.loops.common.model

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

class MessageStatus(
    val id: String,
    val messageId: String,
    val channelId: String,
    val isRead: Boolean,
    val createdAt: DateTime,
    val updatedAt: DateTime,
    val subs: List<String>,
) : NamedItem, Serializable {
    /**
     * Named by its id.
     */
    override fun label(): String = id
}

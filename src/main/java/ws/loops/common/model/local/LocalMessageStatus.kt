/*
 * Records one message's read state within one channel as an immutable, serializable NamedItem.
 */
package ws.loops.common.model.local

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

data class LocalMessageStatus(
    val id: String,
    val messageId: String,
    val channelId: String,
    val isRead: Boolean,
    val createdAt: DateTime,
    val updatedAt: DateTime,
    val subs: Set<String>,
) : Serializable, NamedItem {
    /**
     * The label is this status record's own id, not messageId.
     */
    override fun label(): String = id

}

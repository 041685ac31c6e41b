/*
 * A reaction on a locally kept message, with its sender known by id only.
 */
package ws.loops.common.model.local

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

data class EncodedMessageReaction(
    val id: String,
    val reaction: String,
    val sender: EncodedPublicUserProfile?,
    val createdAt: DateTime,
    val updatedAt: DateTime,
) : Serializable, NamedItem {
    /**
     * Labelled by its id, like EncodedMessage.
     */
    override fun label(): String = id
}

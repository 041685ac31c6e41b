/*
 * One reaction on a message. It is serializable and labeled by its id, and its sender may be null.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

data class MessageReaction(
    val id: String,
    val reaction: String,
    val sender: PublicUserProfile?,

    val createdAt: DateTime,
    val updatedAt: DateTime,
) : Serializable, NamedItem {
    override fun label() = id
}

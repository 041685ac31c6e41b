/*
 * Holds a channel's stored fields as an immutable, serializable record that works as a NamedItem.
 */
package ws.loops.common.model.local

import app.channel.sync.NamedItem
import app.model2.ActionState
import app.model2.ChannelType
import java.io.Serializable
import org.joda.time.DateTime

data class LocalChannel(
    val id: String,
    val name: String,
    val coverImageId: String?,
    val coverImageText: String?,
    val type: ChannelType,
    val messageRetentionOption: ActionState,
    val admins: List<String>,
    val properties: List<String>,
    val members: List<EncodedPublicUserProfile>,
    val subs: List<String>,
    val updatedAt: DateTime,
    val createdAt: DateTime,
) : Serializable, NamedItem {
    /**
     * The label is the id, not the name, so renaming a channel leaves its label unchanged.
     */
    override fun label(): String = id
}

package ws.loops.common.model

import app.channel.sync.NamedItem
import app.model2.ActionState
import app.model2.AvatarSources
import app.model2.Avatar
import domain.ChannelProperty
import app.model2.ChannelType
import app.model2.PublicUserProfile
import com.bumptech.glide.d_2
import java.io.Serializable
import org.joda.time.DateTime

data class Channel(
    val id: String,
    val name: String,
    val coverImageId: String?,
    val coverImageText: String?,
    val type: ChannelType,
    val messagesRetentionOption: ActionState,
    val admins: List<String>,
    val properties: List<ChannelProperty>,
    val members: List<PublicUserProfile>,
    val subs: List<String>,
    val updatedAt: DateTime,
    val createdAt: DateTime,
    /** When the signed-in user last read the channel; null while unknown (the backend sends none). */
    val lastReadAt: DateTime? = null,
) : NamedItem, Serializable {
    override fun label(): String = id

    fun toCoverInfo(): Avatar? {
        // The channel id, not its display name, owns the cover image; null without image or text.
        return AvatarSources.create(
            channelId = id,
            imageId = coverImageId,
            avatarMusic = coverImageText,
        )
    }

    /** An announcement channel in which only its admins write. */
    val isReadOnly: Boolean
        get() = isAnnouncementChannel() && com.bumptech.glide.d_2.c !in admins

    fun isAnnouncementChannel(): Boolean{
        // Direct channels are never announcement channels, whatever their properties list holds.
        return if (type != ChannelType.DIRECT)
            properties.contains(ChannelProperty.Announcement)
        else
            false
    }

    /** Archived for the signed-in user: still a member, no longer subscribed to it. */
    val isArchived: Boolean
        get() = d_2.c.let { self -> self != null && members.any { it.id == self } && self !in subs }

    companion object
}

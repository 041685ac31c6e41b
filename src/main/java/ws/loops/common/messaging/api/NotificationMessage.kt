/*
 * Carries a chat notification's fields as a serializable value and derives from them the avatar
 * and title to show, both chosen by channel type. When the type-specific avatar can't be built,
 * the sender's photo URL is used instead.
 */
package ws.loops.common.messaging.api

import app.model2.Avatar
import app.model2.ChannelType
import app.model2.ImageContent
import app.model2.LastUpdateAction
import app.model2.MessageType
import java.io.Serializable
import app.media4.AssetContainer
import app.media4.StorageUrlBuilder
import app.media4.Visibility
import app.model2.AvatarSources

/**
 * Only channelType, channelName and messageType are non-null, so sender, attachment and id data
 * may each be absent.
 */
data class NotificationMessage(
    val text: String?,
    val createdAt: Long?,
    val senderName: String?,
    val senderId: String?,
    val senderPhotoUrl: String?,
    val coverImageText: String?,
    val coverImageId: String?,
    val attachmentUrl: String?,
    val attachmentHash: String?,
    val attachmentExtension: String?,
    val attachmentWidth: Int?,
    val attachmentHeight: Int?,
    val attachmentSize: Long?,
    val channelId: String?,
    val messageId: String?,
    val profileId: String?,
    val channelType: ChannelType,
    val channelName: String,
    val messageType: MessageType,
    val lastUpdateAction: LastUpdateAction?,
    val isAnnouncement: Boolean?,
    val encodedMessage: String?
) : Serializable {
    /**
     * Computed anew on every read. A DIRECT channel yields a public profile jpg whose storage URL
     * is built from coverImageId and senderId, and only when both are non-blank. A LOOP channel
     * yields AvatarSources.create, but only when channelId is set.
     */
    val avatar: Avatar? get() {
        var avatar: Avatar? = null
        when (channelType) {
            ChannelType.DIRECT -> {
                val profileImageId = coverImageId
                val profileId = senderId
                if (!profileImageId.isNullOrBlank() && !profileId.isNullOrBlank()) {
                    val profileImageUrl = if (profileImageId.isNotEmpty()) {
                        StorageUrlBuilder.buildStorageUrl(profileImageId, profileId, Visibility.Public, AssetContainer.Profile, "jpg")
                    } else {
                        null
                    }
                    if (profileImageUrl != null) {
                        avatar = ImageContent(profileImageUrl)
                    }
                }
            }

            ChannelType.LOOP -> {
                if (channelId != null) {
                    avatar = AvatarSources.create(channelId, coverImageId, coverImageText)
                }
            }
        }

        // Reached when the channel branch built nothing. senderPhotoUrl is wrapped instead, and
        // when it is null too the avatar is null.
        if (avatar == null) {
            avatar = senderPhotoUrl?.let { profileImageUrl ->
                ImageContent(url = profileImageUrl)
            }
        }

        return avatar
    }

    /**
     * A DIRECT channel shows the sender's name, falling back to channelName when senderName is
     * null, while a LOOP channel shows channelName. Adding a ChannelType entry needs a branch
     * here, since name must be assigned on every path.
     */
    val displayName: String get() {
        val name: String
        when (channelType) {
            ChannelType.DIRECT -> {
                name = senderName ?: channelName
            }

            ChannelType.LOOP -> {
                name = channelName
            }
        }

        return name
    }
}

/*
 * Carries a reminder that a task in a channel is due, as a serializable value, and derives the
 * avatar to show beside it. The avatar is chosen by channel type, with a channel photo URL as
 * fallback.
 */
package ws.loops.common.messaging.api

import app.model2.Avatar
import app.model2.ChannelType
import app.model2.ImageContent
import java.io.Serializable
import app.media4.AssetContainer
import app.media4.StorageUrlBuilder
import app.media4.Visibility
import app.model2.AvatarSources

data class TaskReminderMessage(
    val channelName: String,
    val channelType: ChannelType,
    val channelId: String,
    val otherMemberId: String?,
    val channelCoverImageText: String?,
    val channelCoverImageId: String?,
    val channelPhotoUrl: String?,
    val taskId: String,
    val taskTitle: String,
    val dueDate: Long
) : Serializable {
    /**
     * Computed on every read. A DIRECT channel uses the other member's public profile jpg, built
     * from channelCoverImageId and otherMemberId only when both are non-blank. A LOOP channel
     * always calls AvatarSources.create, since channelId is non-null here.
     */
    val avatar: Avatar? get() {
        var avatar: Avatar? = null
        when (channelType) {
            ChannelType.DIRECT -> {
                val dueDateProfileImageId = channelCoverImageId
                val otherMemberId = otherMemberId
                if (!dueDateProfileImageId.isNullOrBlank() && !otherMemberId.isNullOrBlank()) {
                    val profileImageUrl = if (dueDateProfileImageId.isNotEmpty()) {
                        StorageUrlBuilder.buildStorageUrl(dueDateProfileImageId, otherMemberId, Visibility.Public, AssetContainer.Profile, "jpg")
                    } else {
                        null
                    }
                    if (profileImageUrl != null) {
                        avatar = ImageContent(profileImageUrl)
                    }
                }
            }

            ChannelType.LOOP -> {
                avatar = AvatarSources.create(channelId, channelCoverImageId, channelCoverImageText)
            }
        }

        // Reached when the DIRECT branch built nothing or AvatarSources.create returned null.
        // channelPhotoUrl is then wrapped, and otherwise the result stays null.
        if (avatar == null) {
            avatar = channelPhotoUrl?.let { profileImageUrl ->
                ImageContent(url = profileImageUrl)
            }
        }

        return avatar
    }
}

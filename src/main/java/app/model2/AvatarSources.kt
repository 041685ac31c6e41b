/*
 * Picks a channel's avatar: a private JPEG image when an image id is given, otherwise an emoji,
 * otherwise null.
 */
package app.model2

import app.media4.AssetContainer
import app.media4.StorageUrlBuilder
import app.media4.Visibility

object AvatarSources {

    fun create(channelId: String, imageId: String?, avatarMusic: String?) : Avatar? {
        // A non-blank image id wins even when emoji text is also present.
        if (imageId != null && imageId.isNotBlank()) {
            val imageUrl = StorageUrlBuilder.buildStorageUrl(imageId, channelId, Visibility.Private, AssetContainer.Channel, "jpg")
            return ImageContent(imageUrl)
        }

        return if (avatarMusic != null && avatarMusic.isNotBlank()) EmojiContent("emoji://${avatarMusic}") else null
    }
}

package app.media2

import app.model2.Avatar
import app.model2.EmojiContent
import app.model2.ImageContent

/** A loadable model for channel cover content (image URL or emoji). */
data class ChannelCoverModel(val channelCover: Avatar) : UrlModel(
    when (channelCover) {
        is ImageContent -> channelCover.url
        is EmojiContent -> channelCover.emoji
    }
)

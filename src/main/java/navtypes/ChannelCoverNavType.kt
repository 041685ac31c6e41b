package navtypes

import model.ChannelCover
import serialization.NavArgs

/** How a channel cover travels in a route (the emoji picker's channelCover argument). */
object ChannelCoverNavType {
    val serializer = ChannelCoverSerializer
}

object ChannelCoverSerializer {
    fun encode(cover: ChannelCover): String = NavArgs.encode(cover)
}

val channelCoverNavType: ChannelCoverNavType get() = ChannelCoverNavType

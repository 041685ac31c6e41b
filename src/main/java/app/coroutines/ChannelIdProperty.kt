/*
 * Gives index-style access to a channel's id: ChannelIdProperty[channel].
 */
package app.coroutines

import ws.loops.common.model.Channel

object ChannelIdProperty {
    operator fun get(channel: Channel) = channel.id
}

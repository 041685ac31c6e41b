/*
 * A predicate that matches an ExtendedChannel whose channelId equals the given channel's id; every
 * byId value does the same comparison.
 */
package app.coroutines

import app.channel.ExtendedChannel
import ws.loops.common.model.Channel

class ChannelMatcher(private val channel: Channel, private val byId: Int) : Function1<ExtendedChannel, Boolean> {
    override fun invoke(currentChannel: ExtendedChannel): Boolean =
        when (byId) {
            0 -> currentChannel.channelId == channel.id
            else -> currentChannel.channelId == channel.id
        }
}

package channelutils

import app.channel.ExtendedChannel
import app.util.sortChannelItems
import app.util.toChannelListItem
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.model.Channel

/** The channel as a row of the home list (app.util.toChannelListItem). */
fun Channel.toExtendedChannel(channelProvider: ChannelProvider): ExtendedChannel = toChannelListItem(channelProvider)

/** The home list's order (app.util.sortChannelItems). */
fun sortChannels(items: List<ExtendedChannel>): List<ExtendedChannel> = sortChannelItems(items)

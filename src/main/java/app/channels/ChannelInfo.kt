package app.channels

import app.channel.ExtendedChannel
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.model.Channel

/** The channel as the channel list shows it ([ChannelProvider.listItem]). */
fun Channel.toChannelInfo(channelProvider: ChannelProvider): ExtendedChannel = channelProvider.listItem(this)

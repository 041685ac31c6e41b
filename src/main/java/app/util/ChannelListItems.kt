package app.util

import app.channel.ExtendedChannel
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.model.Channel

/** The channel as a row of the channel list. */
fun Channel.toChannelListItem(channelProvider: ChannelProvider): ExtendedChannel = channelProvider.listItem(this)

/** The channel list's order: pinned channels first, then the latest activity (last message, else the channel's change) first. */
fun sortChannelItems(items: List<ExtendedChannel>): List<ExtendedChannel> =
    items.sortedWith(compareByDescending<ExtendedChannel> { it.isPinned }.thenByDescending { (it.lastMessage?.createdAt ?: it.channel.updatedAt).millis })

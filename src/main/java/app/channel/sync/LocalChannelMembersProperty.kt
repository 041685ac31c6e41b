/*
 * LocalChannel members reference, the field ChannelMembersCollector asks observeItems to watch.
 */
package app.channel.sync

import ws.loops.common.model.local.LocalChannel

val LocalChannelMembersProperty = LocalChannel::members

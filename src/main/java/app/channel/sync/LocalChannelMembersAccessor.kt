/*
 * Exposes LocalChannel's members as an internal property reference.
 */
package app.channel.sync

import ws.loops.common.model.local.LocalChannel

internal val LocalChannelMembersAccessor = LocalChannel::members

package app.messaging2

import ws.loops.common.model.Channel

/**
 * Unbound reference: pass a Channel to read its id.
 */
public val channelIdProperty = Channel::id

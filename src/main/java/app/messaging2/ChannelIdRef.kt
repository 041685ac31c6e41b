package app.messaging2

import ws.loops.common.model.Channel

/**
 * Reads the same property as channelIdProperty: Channel::id.
 */
public val channelIdRefProperty = Channel::id

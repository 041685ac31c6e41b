package app.messaging2

import ws.loops.common.model.Channel

/**
 * A third reference to Channel::id, same as channelIdProperty.
 */
public val channelIdAltProperty = Channel::id

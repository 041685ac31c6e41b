package app.messaging2

import ws.loops.common.model.Message

/**
 * Reads the same property as messageChannelIdProperty: Message::channelId.
 */
public val messageChannelIdAltProperty = Message::channelId

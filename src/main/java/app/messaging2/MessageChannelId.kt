package app.messaging2

import ws.loops.common.model.Message

/**
 * Unbound reference: pass a Message to read its channelId.
 */
public val messageChannelIdProperty = Message::channelId

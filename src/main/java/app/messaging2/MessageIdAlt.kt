package app.messaging2

import ws.loops.common.model.Message

/**
 * Reads the same property as messageIdProperty: Message::id.
 */
public val messageIdAltProperty = Message::id

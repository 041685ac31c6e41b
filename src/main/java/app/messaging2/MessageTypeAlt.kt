package app.messaging2

import ws.loops.common.model.Message

/**
 * Reads the same property as messageTypeProperty: Message::type.
 */
public val messageTypeAltProperty = Message::type

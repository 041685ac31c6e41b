package app.messaging2

import ws.loops.common.model.Message

/**
 * A third reference to Message::type, same as messageTypeProperty.
 */
public val messageTypeAlt2Property = Message::type

package app.messaging2

import ws.loops.common.model.MessageStatus

/**
 * Reads the same property as messageStatusIsReadProperty: MessageStatus::isRead.
 */
public val messageStatusIsReadAltProperty = MessageStatus::isRead

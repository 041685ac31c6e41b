package app.messaging2

import ws.loops.common.model.MessageStatus

/**
 * Unbound reference: pass a MessageStatus to read isRead.
 */
public val messageStatusIsReadProperty = MessageStatus::isRead

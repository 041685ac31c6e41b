package app.messaging2

import ws.loops.common.model.Message

/**
 * Unbound reference: pass a Message to read its createdAt.
 */
public val messageCreatedAtProperty = Message::createdAt

package app.messaging2

import ws.loops.common.model.Message

/**
 * Reads the same property as messageReadIdsProperty: Message::readIds.
 */
public val messageReadIdsAltProperty = Message::readIds

package app.coroutines

import ws.loops.common.model.Message

/**
 * A media event that carries a message which was deleted.
 */
class MessageDeletedEvent(val message: Message) : MediaEvent()

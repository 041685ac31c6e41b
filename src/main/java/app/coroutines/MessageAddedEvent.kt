package app.coroutines

import ws.loops.common.model.Message

/**
 * A media event that carries a message which was added.
 */
class MessageAddedEvent(val message: Message) : MediaEvent()

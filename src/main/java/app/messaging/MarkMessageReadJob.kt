package app.messaging

import ws.loops.app.service.LoopsMessagingService

fun markMessageReadJob(service: LoopsMessagingService, messageId: String) {
    // Not suspending, so this runs on the caller's thread.
    service.loggedInComponentManager.messageRepository().markMessageRead(messageId)
}

package app.messaging

import app.sync.addVisibleMessage
import ws.loops.app.service.LoopsMessagingService

/** The shown message joins the visible notifications, and the message sync starts. */
suspend fun markMessageReadJob(service: LoopsMessagingService, messageId: String) {
    service.loggedInComponentManager.getDataStore().addVisibleMessage(messageId)
}

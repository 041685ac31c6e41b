/*
 * Asks the service preferences to remove a notification message, given the message and shared key.
 */
package app.messaging

import ws.loops.app.service.LoopsMessagingService

suspend fun updateMessageJob(service: LoopsMessagingService, message: String, sharedKey: String) {
    service.preferences.removeNotificationMessage(message, sharedKey)
}

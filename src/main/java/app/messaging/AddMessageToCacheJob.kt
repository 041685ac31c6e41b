/*
 * Logs a debug line, then stores the notification message in the service preferences under the
 * given notification id.
 */
package app.messaging

import logging2.AppLogger
import ws.loops.app.service.LoopsMessagingService
import ws.loops.common.messaging.api.NotificationMessage

suspend fun addMessageToCacheJob(service: LoopsMessagingService, notificationId: String, message: NotificationMessage) {
    AppLogger.logger.debug("adding message to cache")
    service.preferences.addNotificationMessage(notificationId, message)
}

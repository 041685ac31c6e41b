/*
 * Removes the id from the stored visible notifications before the message notification manager
 * refreshes, so the refresh runs without it.
 */
package app.messaging

import ws.loops.app.service.LoopsMessagingService

suspend fun dismissNotificationJob(service: LoopsMessagingService, notificationId: String) {
    service.dataStore.removeVisibleNotification(notificationId)
    service.loggedInComponentManager.messageNotificationManager().refreshNotifications()
}

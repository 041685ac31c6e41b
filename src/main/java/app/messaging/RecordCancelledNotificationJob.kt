/*
 * Logs the notification id, reports a CancelNotificationIdNotFound metric carrying it, then adds
 * that id to the data store's cancelled notifications.
 */
package app.messaging

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import logging2.AppLogger
import ws.loops.app.service.LoopsMessagingService

suspend fun recordCancelledNotificationJob(notificationId: String, service: LoopsMessagingService) {
    AppLogger.logger.debug("id $notificationId not found, adding it to cancelled list")
    service.metricsProvider.reportMetric(
        AnalyticsEvent.CancelNotificationIdNotFound,
        mapOf(AnalyticsParam.NotificationId to notificationId)
    )
    service.dataStore.addCancelledNotification(notificationId)
}

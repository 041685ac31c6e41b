/*
 * Marks a message as delivered by calling MessageEndpoint.markMessageAsDelivered with the
 * "messageId" and "profileId" taken from input data. A failed call or missing input is logged,
 * reported to metrics and retried. Once runAttemptCount passes 5, the work fails instead. The
 * foreground notification uses the shared MARK_AS_DELIVERED_NOTIFICATION_ID.
 */
package ws.loops.app.util.workmanager

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import logging2.AppLogger.logger
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import notification.buildNotification
import app.media4.NotificationChannelRegistry
import workmanager.MARK_AS_DELIVERED_NOTIFICATION_ID
import ws.loops.app.R
import ws.loops.common.network.MessageEndpoint

class MarkAsDeliveredWorker(
  private val context: Context,
  workerParams: WorkerParameters,
  private val metricsProvider: MetricsProvider,
  private val messageEndpoint: MessageEndpoint,
  private val notificationUtilsProvider: NotificationChannelRegistry,
) : CoroutineWorker(context, workerParams) {

  override suspend fun doWork(): Result {
    logger.debug("${MarkAsDeliveredWorker::class.simpleName} started")
    // With runAttemptCount counted from 0, the call is attempted on runs 0 through 5, six in all;
    // unlike the downloader, the start log does not show the count.
    if (runAttemptCount > 5) {
      logger.error("reached max retry count for marking message as delivered")
      return Result.failure()
    }
    return try {
      val messageId = inputData.getString("messageId")
      if (messageId == null) {
        throw IllegalArgumentException("messageId is null")
      }
      val profileId = inputData.getString("profileId")
      if (profileId == null) {
        throw IllegalArgumentException("profileId is null")
      }
      // getOrThrow rethrows the failure held in the returned Result, so a failed API call reaches
      // the catch below and becomes a retry rather than a success.
      messageEndpoint.markMessageAsDelivered(messageId, profileId).getOrThrow()
      Result.success()
    } catch (t: Throwable) {
      logger.errorWithThrowable("failed to mark message as delivered", t)
      metricsProvider.reportError(AnalyticsEvent.PushNotificationError, "failed to mark message as delivered (backend API)")
      Result.retry()
    }
  }

  override suspend fun getForegroundInfo(): ForegroundInfo {
    // The id comes from a shared constant and also serves, as a string, as the channel id passed
    // to buildNotification.
    val channelId = MARK_AS_DELIVERED_NOTIFICATION_ID
    val notification = buildNotification(notificationUtilsProvider, context, channelId.toString(), "Updating database", context.getString(R.string.thread_row_loading), "Updating database")
    return ForegroundInfo(channelId, notification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
  }
}

/*
 * Downloads a notification's file attachment into the cache through ContentProvider.fetchContent.
 * Input data supplies size, URL, hash, extension, width, height and message type. Missing required
 * strings, parse errors and failed fetches are logged, reported to metrics and retried, up to an
 * attempt cap. Attachments of 1 MiB or more are skipped but still count as success.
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
import app.model2.MessageTypeParser
import notification.buildNotification
import app.media4.NotificationChannelRegistry
import ws.loops.app.R
import ws.loops.common.messaging.api.ContentProvider

class FileAttachmentDownloaderWorker(
  private val context: Context,
  workerParams: WorkerParameters,
  private val fileContentProvider: ContentProvider,
  private val metricsProvider: MetricsProvider,
  private val notificationUtilsProvider: NotificationChannelRegistry,
) : CoroutineWorker(context, workerParams) {

  override suspend fun doWork(): Result {
    logger.debug("${FileAttachmentDownloaderWorker::class.simpleName} started, attempt count: $runAttemptCount")
    // runAttemptCount starts at 0, so runs 0 through 5 reach the fetch (six in all), and the next
    // run returns failure without trying.
    if (runAttemptCount > 5) {
      logger.error("reached max retry count for downloading file attachment")
      return Result.failure()
    }
    return try {
      // A missing "size" reads as 0, which passes the size check below, so an attachment with no
      // size is always fetched.
      val size = inputData.getInt("size", 0)
      val url = inputData.getString("url")
      if (url == null) {
        throw IllegalArgumentException("url is null")
      }
      val hash = inputData.getString("hash")
      if (hash == null) {
        throw IllegalArgumentException("hash is null")
      }
      val ext = inputData.getString("ext")
      if (ext == null) {
        throw IllegalArgumentException("ext is null")
      }
      // Width and height default to 0, which makes the ratio passed to fetchContent null rather
      // than a division by zero.
      val width = inputData.getInt("width", 0)
      val height = inputData.getInt("height", 0)
      val type = inputData.getString("type")
      if (type == null) {
        throw IllegalArgumentException("type is null")
      }
      // Parsing happens inside try, so if parseMessageType throws, the error is retried like a
      // network failure.
      val messageType = MessageTypeParser.parseMessageType(type)
      // Only attachments smaller than 1 MiB are fetched
      if (size < 1024 * 1024) {
        // The ratio is height / width, e.g. 600 / 800 = 0.75; if either is 0 it is null, avoiding
        // division by zero. The cached file, else fetched into the cache (with includeFromCache
        // false only a cached one is read, so nothing would be downloaded); getOrThrow turns a
        // failed fetch into a retry.
        fileContentProvider.fetchContent(url, ext, hash, messageType, width, if (height == 0 || width == 0) null else height.toFloat() / width.toFloat(), true).getOrThrow()
        logger.debug("file attachment successfully fetched")
      }
      // Reached both after a successful fetch and when the size check skipped the download.
      Result.success()
    } catch (t: Throwable) {
      logger.errorWithThrowable("failed to download file attachment", t)
      metricsProvider.reportError(AnalyticsEvent.PushNotificationError, "failed to download file attachment")
      // Missing input is retried like any other error until the attempt cap above ends the work.
      Result.retry()
    }
  }

  override suspend fun getForegroundInfo(): ForegroundInfo {
    // The same number serves as the foreground notification id and, as a string, as the channel
    // id.
    val channelId = -1049478454
    val notification = buildNotification(notificationUtilsProvider, context, channelId.toString(), "Downloading attachments", context.getString(R.string.thread_row_loading), "Downloading attachments")
    return ForegroundInfo(channelId, notification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
  }
}

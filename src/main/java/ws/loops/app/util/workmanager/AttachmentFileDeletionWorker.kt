/*
 * Background WorkManager job that reads an attachment's message type, URL, hash, extension, width
 * and height-to-width ratio from its input data and passes them to ContentProvider.createMedia.
 * Any missing required value, and any thrown error, ends the work as a failure that is not
 * retried. getForegroundInfo supplies the notification shown when the work runs in the foreground.
 */
package ws.loops.app.util.workmanager

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import logging2.AppLogger.logger
import app.model2.MessageTypeParser
import notification.buildNotification
import app.media4.NotificationChannelRegistry
import ws.loops.app.R
import ws.loops.common.messaging.api.ContentProvider

class AttachmentFileDeletionWorker(
  private val context: Context,
  workerParams: WorkerParameters,
  private val fileContentProvider: ContentProvider,
  private val notificationUtilsProvider: NotificationChannelRegistry,
) : CoroutineWorker(context, workerParams) {

  override suspend fun doWork(): Result {
    logger.debug("${AttachmentFileDeletionWorker::class.simpleName} started")
    return try {
      // A missing "message_type" yields null here and is rejected by the check below.
      val messageType = inputData.getString("message_type")?.let { MessageTypeParser.parseMessageType(it) }
      if (messageType == null) {
        throw IllegalArgumentException("message type is missing")
      }
      val url = inputData.getString("attachment_url")
      // requireNotNull throws IllegalArgumentException, which the catch turns into failure, and it
      // smart-casts url to non-null for createMedia; hash and ext follow the same rule.
      requireNotNull(url) { "url is missing" }
      val hash = inputData.getString("attachment_hash")
      requireNotNull(hash) { "hash is missing" }
      val ext = inputData.getString("attachment_ext")
      requireNotNull(ext) { "ext is missing" }
      // Width and ratio are optional: absent keys read as 0 and 0f and are passed on unchanged.
      val width = inputData.getInt("attachment_width", 0)
      val heightToWidthRatio = inputData.getFloat("attachment_height_to_width_ratio", 0f)

      fileContentProvider.createMedia(messageType, url, hash, ext, width, heightToWidthRatio)

      logger.debug("${this::class.simpleName} completed")
      Result.success()
    } catch (t: Throwable) {
      logger.errorWithThrowable("failed to delete file attachment", t)
      // Every error, including the input checks above, ends in Result.failure, so WorkManager does
      // not schedule this work again.
      Result.failure()
    }
  }

  override suspend fun getForegroundInfo(): ForegroundInfo {
    // The same number serves as the foreground notification id and, as a string, as the channel id
    // passed to buildNotification.
    val channelId = -866568958
    val notification = buildNotification(notificationUtilsProvider, context, channelId.toString(), "Deleting data", context.getString(R.string.thread_row_loading), "Deleting data")
    return ForegroundInfo(channelId, notification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
  }
}

/*
 * Uploads a locally stored WhatsApp chat archive in the background and mirrors its progress into
 * user preferences. doWork reads a URI string from the input data, checks that the file exists,
 * records uploading state, file name and size, and reports a start metric before handing off to
 * uploadArchive. uploadArchive sends the file through FileEndpoint with a callback tied to this
 * worker, then turns the upload outcome into a WorkManager result. Failures return output data
 * under the error key. getForegroundInfo supplies the notification WorkManager shows when the work
 * runs in the foreground.
 */
package ws.loops.app.util.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.theme.UserPreferencesRepository
import app.work.continuations.WhatsAppArchiveUploadCallback
import fileutil.getFileSizeMb
import logging2.AppLogger
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import Vi.UploadState
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import ws.loops.app.R
import ws.loops.common.network.FileEndpoint

class UploadWhatsAppArchiveWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val metricsProvider: MetricsProvider,
    private val fileEndpoint: FileEndpoint,
    private val dataStore: UserPreferencesRepository
) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        AppLogger.info("${UploadWhatsAppArchiveWorker::class.simpleName} started")
        try {
            // Only the path part of the URI is used, so the input must name a file the app can
            // open through File directly.
            val uri: Uri? = inputData.getString("UPLOAD_WHATSAPP_ARCHIVE_FILE_PATH")?.let {
                it.toUri()
            }
            val path = uri?.path ?: throw Exception("zip file path is null")

            val file = File(path)
            if (!file.exists()) throw Exception("zip file does not exist")

            // These writes happen only after the file checks pass, so a null path or a missing
            // file leaves the stored import state unchanged.
            dataStore.setWhatsAppChatImportState(UploadState.Uploading)
            dataStore.setWhatsAppChatName(file.name)
            dataStore.setWhatsAppChatArchiveSize(file.getFileSizeMb())
            metricsProvider.reportMetric(AnalyticsEvent.WhatsAppChatUploadStarted)

            return uploadArchive(file)
        } catch (e: Throwable) {
            // Cancellation is rethrown so that WorkManager stopping the job is not counted as a
            // failed upload.
            if (e is CancellationException) throw e
            // Exceptions caught here report the failure metric but do not set the stored state to
            // Failure, unlike the failure branch in uploadArchive.
            metricsProvider.reportMetric(AnalyticsEvent.WhatsAppChatUploadFailed)
            // A null message falls back to toString, so the error output is never null.
            val error = e.message ?: e.toString()
            AppLogger.error(error)
            val outputData = workDataOf(
                "UPLOAD_WHATSAPP_ARCHIVE_ERROR" to error
            )
            return Result.failure(outputData)
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = "UPLOAD_ARCHIVE_WORKER_NOTIFICATION_CHANNEL"
        val channelName = context.getString(R.string.upload_archive_notification_channel)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when no channel with this id exists yet, so later runs reuse
        // it.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId, channelName, importance
                )
            )
        }
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(context.getString(R.string.upload_archive_notification_description))
            setAutoCancel(true)
            setSmallIcon(R.drawable.ic_notification)
            setPriority(NotificationCompat.PRIORITY_LOW)
        }
        val notification = builder.build()

        // The fixed id means every run posts to the same notification slot.
        return ForegroundInfo(-101, notification)
    }

    private suspend fun uploadArchive(file: File): Result {
        val archiveResult = fileEndpoint.uploadImportedChat(
            file,
            WhatsAppArchiveUploadCallback(this, file)
        )

        // The outcome of the upload is mapped onto a WorkManager Result. Failure sets the stored
        // state to Failure, clears the processing id and adds the error message to the output.
        // Success moves to processing state.
        return archiveResult.fold(
            onFailure = { error ->
                metricsProvider.reportMetric(AnalyticsEvent.WhatsAppChatUploadFailed)
                dataStore.setWhatsAppChatImportState(UploadState.Failure)
                dataStore.setWhatsAppChatProcessingId("")
                val outputData = workDataOf(
                    "UPLOAD_WHATSAPP_ARCHIVE_ERROR" to "upload failed ${error.message}"
                )
                Result.failure(outputData)
            },
            onSuccess = { archive ->
                file.delete()
                dataStore.setWhatsAppChatImportState(UploadState.Processing)
                dataStore.setWhatsAppChatProcessingId(archive.id)
                metricsProvider.reportMetric(AnalyticsEvent.WhatsAppChatUploaded)
                AppLogger.info("${UploadWhatsAppArchiveWorker::class.simpleName} completed")
                Result.success()
            }
        )
    }

    companion object {
        const val ZERO = 0
    }
}

/*
 * Empties the app's temporary storage folders. For each StorageLocation entry, it deletes
 * everything inside the matching subdirectory of filesDir but keeps the directory itself. Any
 * thrown exception ends the run with Result.failure, and getForegroundInfo provides a data-sync
 * notification for foreground runs.
 */
package ws.loops.app.util.workmanager

import android.content.Context
import android.content.pm.ServiceInfo
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.media4.NotificationChannelRegistry
import app.util2.StorageLocation
import logging2.AppLogger
import notification.buildNotification
import ws.loops.app.R
import java.io.File

class TmpFilesDeletionWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val notificationUtilsProvider: NotificationChannelRegistry,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        AppLogger.debug("${TmpFilesDeletionWorker::class.simpleName} started")

        return try {
            StorageLocation.entries.forEach { location ->
                val directoryToClear = File(context.filesDir, location.directoryName)

                // A location whose directory was never created is skipped.
                if (directoryToClear.exists()) {
                    // listFiles returns null when the path is not a readable directory, and the
                    // safe call then skips it.
                    directoryToClear.listFiles()
                        ?.forEach { it.deleteRecursively() }
                }
            }

            AppLogger.debug("${TmpFilesDeletionWorker::class.simpleName} completed")
            Result.success()
        } catch (throwable: Throwable) {
            AppLogger.errorWithThrowable("failed to delete temporary files", throwable)
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Used as the notification id and, in string form, as the tag passed to buildNotification.
        val syncTag = 2095981425

        val notification = buildNotification(
            notificationUtilsProvider,
            context,
            syncTag.toString(),
            "Deleting temporary data",
            context.getString(R.string.channel_name),
            "Deleting temporary data"
        )

        return ForegroundInfo(
            syncTag, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        )
    }
}

/*
 * Fetches the push token and hands it to UploadFcmTokenWorker through WorkManager. A failure while
 * fetching or enqueueing is caught and logged, not rethrown.
 */
package app.theme

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import logging2.AppLogger
import ws.loops.app.util.workmanager.UploadFcmTokenWorker

suspend fun registerPushToken(
    authManager: AuthManager,
    context: Context,
) {
    runCatching {
        // getOrThrow turns a failed token result into an exception, so it reaches the logger.
        val token = authManager.firebaseProvider.fcmToken().getOrThrow()
        val workerData = workDataOf(
            "token" to token
        )

        val work = OneTimeWorkRequestBuilder<UploadFcmTokenWorker>()
            .setInputData(workerData)
            .build()

        // APPEND_OR_REPLACE queues this upload after any pending one. If the previous chain failed
        // or was cancelled, it starts a new chain.
        WorkManager.getInstance(context).enqueueUniqueWork(
            UploadFcmTokenWorker::class.simpleName!!,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            work
        )
    }.onFailure {
        AppLogger.error("failed to register push token", it)
    }
}

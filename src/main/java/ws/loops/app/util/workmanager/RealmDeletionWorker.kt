package ws.loops.app.util.workmanager

import android.content.Context
import android.content.pm.ServiceInfo
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.channel.sync.Connection
import app.media4.NotificationChannelRegistry
import app.sync.UserDeactivationProvider
import app.theme.AuthManager
import app.theme.UserPreferencesRepository
import logging2.AppLogger
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import notification.buildNotification
import ws.loops.app.R

/**
 * Signs out by closing the local store and then the main store. Failures returned by either close
 * are logged and, once both closes have run, turn into Result.failure, as does a thrown exception.
 */
class RealmDeletionWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val metricsProvider: MetricsProvider,
    private val storeFactory: Connection,
    private val localStoreFactory: Connection,
    private val notificationUtilsProvider: NotificationChannelRegistry,
    private val dataStore: UserPreferencesRepository,
    private val identity: AuthManager,
    private val userDeactivationProvider: UserDeactivationProvider,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        AppLogger.debug("${RealmDeletionWorker::class.simpleName} started")
        return try {

            // A user already marked deactivated has had both stores closed: the worker returns
            // success without touching either store.
            if (dataStore.isUserDeactivated()) {
                AppLogger.debug("User already deactivated")
                return Result.success()
            }

            // May be null when the input lacks "messaging_id"; it is passed to sendRaw unchanged.
            val messagingId = inputData.getString("messaging_id")

            identity.observeLoginState()

            AppLogger.debug("closing database from worker")

            val local = localStoreFactory.sendRaw(null, true)
            val cause = local.exceptionOrNull()
            cause?.let {
                AppLogger.errorWithThrowable("failed to close local realm database", cause)
            }

            val force = true
            // The main store is closed even when closing the local store failed.
            val mainResult = storeFactory.sendRaw(messagingId, force)
            val mainCause = mainResult.exceptionOrNull()
            mainCause?.let {
                AppLogger.errorWithThrowable("failed to close realm database", mainCause)
            }

            (cause ?: mainCause)?.let { throw it }

            // Deactivation is recorded only after both stores have closed, so a failed close is
            // attempted again on a later run.
            userDeactivationProvider.markDeactivated()

            AppLogger.debug("${this::class.simpleName} completed")
            Result.success()
        } catch (throwable: Throwable) {
            AppLogger.errorWithThrowable("failed to delete realm database", throwable)
            metricsProvider.reportError(
                AnalyticsEvent.PushNotificationError,
                "failed to delete realm database"
            )
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Used both as the notification tag and as the id, and differs from the id
        // TmpFilesDeletionWorker uses.
        val syncTag = 113108717

        val notification = buildNotification(
            notificationUtilsProvider,
            context,
            syncTag.toString(),
            "Logging out",
            context.getString(R.string.channel_name),
            "Logging out"
        )

        return ForegroundInfo(
            syncTag, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        )
    }
}

/*
 * Runs one background sync pass as a WorkManager job. When no active profile exists, it returns
 * success at once. Otherwise it brings up the local and remote connections, authenticates the
 * messenger with the token from the remote connection, and reconciles pending messages. The steps
 * run strictly in order, and every getOrThrow turns a failed result into an exception that the
 * single catch maps to Result.failure. Fixed waits from delayTenSeconds and delayFiveSeconds come
 * before and after the message pass.
 */
package ws.loops.app.util.workmanager

import android.content.Context
import android.content.pm.ServiceInfo
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.theme.AuthManager
import app.di.LoggedInComponentManager
import logging2.AppLogger
import notification.buildNotification
import app.media4.NotificationChannelRegistry
import app.channel.sync.Connection
import app.channel.sync.delayFiveSeconds
import app.channel.sync.delayTenSeconds
import ws.loops.app.R

/**
 * A worker for Realm background sync, run with a foreground service notification.
 */
class RealmBackgroundSyncWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val identity: AuthManager,
    private val storeFactory: Connection,
    private val localStoreFactory: Connection,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val notificationUtilsProvider: NotificationChannelRegistry
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Used only in the start log; it does not change what the pass does.
        val isPeriodic = inputData.getBoolean("is_periodic", false)

        AppLogger.debug(
            RealmBackgroundSyncWorker::class.simpleName +
                    " started, isPeriodic: $isPeriodic"
        )

        return try {
            // Returns success rather than failure, so a run before onboarding is not counted as a
            // failed job.
            if (!identity.hasActiveProfile()) {
                AppLogger.debug("onboarding not completed yet, skipping sync")
                return Result.success()
            }

            identity.observeLoginState()

            AppLogger.debug("connecting to database from worker")
            // Opens the local connection first and discards its value. The remote call below
            // returns the access token used to authenticate.
            localStoreFactory.awaitState(isLoggedIn = false).getOrThrow()
            val accessToken = storeFactory.awaitState(isLoggedIn = false).getOrThrow()

            loggedInComponentManager.messenger().authenticate(accessToken).getOrThrow()

            // Waits on the remote connection before pending messages are read. A failed result
            // aborts the whole pass.
            delayTenSeconds(storeFactory).getOrThrow()

            val messagesDataSource = loggedInComponentManager.getUserProvider()
            val localMessages = messagesDataSource.pendingMessages()
            // For each pending message whose id isBlocked reports true, the local item is deleted
            // and then the message is written back through updateLocalMessage. All other messages
            // are left untouched.
            for (i in localMessages.indices) {
                val localMessage = localMessages[i]
                val messageId = localMessage.id

                val isLocalMessagePresent = messagesDataSource.isBlocked(messageId)

                if (isLocalMessagePresent) {
                    messagesDataSource.deleteLocalItem(messageId)
                    messagesDataSource.updateLocalMessage(localMessage)
                }
            }

            // A final wait on the remote connection. Its failure still turns the whole pass into a
            // failure.
            delayFiveSeconds(storeFactory).getOrThrow()

            AppLogger.debug("${this::class.simpleName} completed")
            Result.success()
        } catch (throwable: Throwable) {
            // Any failure in the chain, including authentication, ends here as Result.failure,
            // which WorkManager does not retry.
            AppLogger.errorWithThrowable("failed to sync data", throwable)
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The channel id is this number as a string. It differs from the injection worker's, so
        // the two notifications are kept apart.
        val notificationId = 884246755
        val channelId = notificationId.toString()
        val notification = buildNotification(
            notificationUtilsProvider,
            context,
            channelId,
            title = "Syncing data",
            content = context.getString(R.string.syncing_local_data),
            description = "Syncing data"
        )
        return ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }
}

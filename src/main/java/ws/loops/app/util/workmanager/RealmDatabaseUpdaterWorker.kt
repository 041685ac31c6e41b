/*
 * Marks a pushed message as delivered once the worker has connected both stores and authenticated
 * the messenger. The steps run in order: read the input data, wait for the local store, then wait
 * for the main store. The main store's result is the token used to authenticate the messenger.
 * After that the main store gets a two-second pause, and then the delivery mark is applied. A
 * failed pause is only logged and reported, but any exception thrown elsewhere turns the run into
 * Result.failure. getForegroundInfo supplies the data-sync notification used when the work runs in
 * the foreground.
 */
package ws.loops.app.util.workmanager

import android.content.Context
import android.content.pm.ServiceInfo
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.auth.DispatcherProvider
import app.channel.sync.Connection
import app.channel.sync.MessageStore
import app.di.LoggedInComponentManager
import app.media4.MessageInjectionProvider
import app.media4.NotificationChannelRegistry
import app.theme.AuthManager
import app.ui.util2.createCoroutineScope
import app.work.continuations.SyncConstants
import app.work.continuations.markMessageDelivered
import kotlinx.coroutines.launch
import logging2.AppLogger
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import notification.buildNotification
import ws.loops.app.R
import kotlin.time.Duration.Companion.seconds

class RealmDatabaseUpdaterWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    internal val loggedInComponentManager: LoggedInComponentManager,
    internal val metricsProvider: MetricsProvider,
    dispatcherProvider: DispatcherProvider,
    private val storeFactory: Connection,
    private val localStoreFactory: Connection,
    private val notificationUtilsProvider: NotificationChannelRegistry,
    messageInjectionProvider: MessageInjectionProvider,
    internal val identity: AuthManager,
) : CoroutineWorker(context, workerParams) {
    /**
     * An IO-dispatcher scope owned by this worker, used only to run markMessageDelivered below.
     */
    private val coroutineScope = dispatcherProvider.io.createCoroutineScope()

    /** The message store that the delivery is looked up in, over both realms and the injected messages. */
    internal val messageStore = lazy {
        // Built on the first read of messageStore.value, not when the worker is constructed.
        MessageStore(storeFactory, localStoreFactory, dispatcherProvider, messageInjectionProvider)
    }

    override suspend fun doWork(): Result {
        AppLogger.debug("${RealmDatabaseUpdaterWorker::class.simpleName} started")
        return try {
            // A missing messageId throws here, so the catch block reports it and returns
            // Result.failure.
            val messageId = inputData.getString("messageId")
                ?: throw IllegalArgumentException("messageId is null")

            // Both flags default to false when absent, so input without them is treated as an
            // ordinary message and is marked delivered.
            val isReactionMessage = inputData.getBoolean("isReactionMessage", false)
            val isAnnouncementMessage = inputData.getBoolean("isAnnouncementMessage", false)

            identity.observeLoginState()

            AppLogger.debug("connecting to database from worker")
            // getOrThrow turns a failed connection Result into an exception, so the run stops
            // before authentication.
            localStoreFactory.awaitState(false).getOrThrow()

            // The value held by the main store's successful Result is the token passed to
            // messenger.authenticate.
            val token = storeFactory.awaitState(false).getOrThrow()

            val messenger = loggedInComponentManager.messenger()
            messenger.authenticate(token).getOrThrow()

            // wait for Realm to download all server changes before marking the message as received
            val cause =
                storeFactory.pause(2.seconds)
                    .exceptionOrNull()
            // A pause failure is logged and reported but does not end the run, so the delivery
            // mark is still attempted.
            cause?.let {
                AppLogger.errorWithThrowable("failed to download all server changes", cause)

                metricsProvider.reportError(
                    AnalyticsEvent.PushNotificationError,
                    "failed to download all server changes"
                )
            }

            // no need to mark other type of messages as delivered
            if (!isReactionMessage && !isAnnouncementMessage) {
                // join keeps doWork suspended until marking finishes, so success is returned only
                // after it has run.
                coroutineScope.launch {
                    markMessageDelivered(this@RealmDatabaseUpdaterWorker, messageId)
                }
                    .join()
            }

            AppLogger.debug("${this::class.simpleName} completed")
            Result.success()
        } catch (throwable: Throwable) {
            AppLogger.errorWithThrowable("failed to update realm database", throwable)
            metricsProvider.reportError(
                AnalyticsEvent.PushNotificationError,
                "failed to update realm database"
            )
            // Returning failure rather than retry means WorkManager does not run this request
            // again.
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = buildNotification(
            notificationUtilsProvider,
            context,
            SyncConstants.syncTagHash.toString(),
            "Updating database",
            context.getString(R.string.channel_name),
            "Updating database"
        )

        // syncTagHash serves as both the notification id here and, as a string, the tag given to
        // buildNotification.
        return ForegroundInfo(
            SyncConstants.syncTagHash, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        )
    }
}

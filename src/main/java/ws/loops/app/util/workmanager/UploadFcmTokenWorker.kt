/*
 * Background job that makes sure the signed-in user's profile lists the current push token. Before
 * onboarding is done doWork returns success at once. Otherwise it takes the token from input data
 * or the Firebase provider. If the store is not yet open, it then connects the store and
 * authenticates the messenger. Finally it adds the token to the profile when absent. Any failure
 * is logged, reported as an UploadFcmTokenFailed metric and ends the work without retry.
 */
package ws.loops.app.util.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.theme.AuthManager
import app.di.LoggedInComponentManager
import app.media4.FirebaseProvider
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.model2.PrivateUserProfile
import app.model2.PushToken
import app.persistence.fetchWithDefaults
import app.channel.sync.Connection
import app.channel.sync.delayFiveSeconds
import com.bumptech.glide.d_2
import logging2.AppLogger.logger
import ws.loops.app.R

class UploadFcmTokenWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val metricsProvider: MetricsProvider,
    private val localStoreFactory: Connection,
    private val identity: AuthManager,
    private val storeFactory: Connection,
    private val firebaseProvider: FirebaseProvider,
    private val loggedInComponentManager: LoggedInComponentManager,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        logger.debug("${UploadFcmTokenWorker::class.java.simpleName} started")
        return try {
            // make sure that onboarding has been completed first
            if (!identity.hasActiveProfile()) {
                logger.debug("onboarding not completed yet, skipping FCM token update")
                return Result.success()
            }
            // A token passed in under the "token" key is used instead of asking the Firebase
            // provider.
            val fcmToken = inputData.getString("token") ?: firebaseProvider.fcmToken().getOrThrow()
            // Connecting runs before registerPushToken reads the profile store; getOrThrow sends
            // either step's failure to the catch below.
            sendFcmToken().getOrThrow()
            registerPushToken(fcmToken).getOrThrow()
            logger.debug("${this::class.java.simpleName} completed")
            Result.success()
        } catch (throwable: Throwable) {
            logger.errorWithThrowable(
                "failed to open realm database & send FCM token",
                throwable
            )
            metricsProvider.reportError(
                AnalyticsEvent.UploadFcmTokenFailed,
                throwable.message.toString()
            )
            // Failure rather than retry, so an error does not rerun this request.
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val CHANNEL_ID = "upload_fcm_token_worker_notif_channel"
        val title = appContext.getString(R.string.notification_channel_name_core)

        val manager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only on a call where it does not exist yet.
        if(manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    title,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setContentTitle(appContext.getString(R.string.missed_calls))
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        // Fixed id -102 for the foreground notification, with no foreground service type passed.
        return ForegroundInfo(-102, notification)
    }

    private suspend fun sendFcmToken(): kotlin.Result<Unit> = runCatching {
        // An already open store skips the whole connect-and-authenticate sequence below.
        if (storeFactory.isOpen()) return@runCatching
        logger.debug("connecting to database from UploadFcmTokenWorker")
        identity.observeLoginState()
        // Both connections are awaited in turn; the second result supplies the user id that
        // authenticates the messenger.
        localStoreFactory.awaitState(false).getOrThrow()
        val userId = storeFactory.awaitState(false).getOrThrow()
        val messenger = loggedInComponentManager.getMessenger()
        messenger.authenticate(userId).getOrThrow()
    }

    private suspend fun registerPushToken(fcmToken: String): kotlin.Result<Unit> = runCatching {
        val store = storeFactory.openChannel(PrivateUserProfile::class, null)
        val model = store.markRead(d_2.c ?: "").getOrThrow() as PrivateUserProfile
        // A token already in the list makes the call a no-op, so reruns with the same token write
        // nothing.
        if (model.pushTokens.any { it.token == fcmToken }) return@runCatching
        // The change sets pushTokens to a list holding just the new token.
        store.fetchWithDefaults(
            model.id,
            changes = mapOf("pushTokens" to listOf(PushToken(token = fcmToken)))
        ).getOrThrow()
        logger.debug("push token registered successfully")
        // A failure of this last step is only logged as a warning, and the registration still
        // counts as successful.
        delayFiveSeconds(storeFactory).exceptionOrNull()
            ?.let {
                logger.warnWithThrowable("failed to upload local changes", it)
            }
    }
}

/*
 * Writes one message, passed in as JSON work input, into local storage from a WorkManager job that
 * can run as a data-sync foreground task. doWork parses the input with the injected Gson and makes
 * sure the local store connection is open. It then either patches the stored copy or inserts the
 * message, adding a status record as well for announcement messages. Both data sources are opened
 * lazily from the same connection on first use, so they are only created after doWork has begun.
 * Any thrown error, including missing input, ends the work as a failure, which WorkManager does
 * not retry.
 */
package ws.loops.app.util.workmanager

import android.content.Context
import android.content.pm.ServiceInfo
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.bumptech.glide.d_2
import com.google.gson.Gson
import logging2.AppLogger
import notification.buildNotification
import app.media4.NotificationChannelRegistry
import app.channel.sync.Connection
import app.auth.DateUtils
import app.persistence.fetchWithDefaults
import ws.loops.app.R
import ws.loops.common.model.local.EncodedMessage
import ws.loops.common.model.local.LocalMessageStatus

class MessageInjectionWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val notificationUtilsProvider: NotificationChannelRegistry,
    internal val localStoreFactory: Connection,
    private val encodedMessageGson: Gson
) : CoroutineWorker(
    context,
    workerParams
) {
    /**
     * Created on first access. doWork first touches this after the connection-open check, so the
     * channel is opened on a ready connection.
     */
    private val messageDataSource by lazy { localStoreFactory.openChannel(EncodedMessage::class, null) }
    private val statusDataSource by lazy { localStoreFactory.openChannel(LocalMessageStatus::class, null) }

    override suspend fun doWork(): Result {
        AppLogger.debug("${MessageInjectionWorker::class.simpleName} started")

        return try {
            // A missing encodedMessage key throws here and is caught below, so the work returns
            // failure instead of crashing the worker.
            val encodedMessageJson = inputData.getString("encodedMessage")
                ?: throw IllegalArgumentException("encodedMessage is null")
            // Defaults to false when the caller omits the flag, and then no status record is
            // written.
            val isAnnouncementMessage = inputData.getBoolean("isAnnouncementMessage", false)

            val encodedMessage = encodedMessageGson.fromJson(
                encodedMessageJson,
                EncodedMessage::class.java
            )

            val id = encodedMessage.label()

            // Waits only when the connection is not already open. A failed wait throws through
            // getOrThrow and fails the work.
            if (!localStoreFactory.isOpen()) {
                localStoreFactory.awaitState(isLoggedIn = false).getOrThrow()
            }

            // The boolean result picks the branch: true patches the existing record, and false
            // inserts the full message.
            val isMessageStored = messageDataSource.isBlocked(id)

            if (isMessageStored) {
                AppLogger.debug("Updating injected message with id: $id")

                // update reactions, update action and updated at
                messageDataSource.fetchWithDefaults(
                    id,
                    mapOf(
                        "lastUpdateAction" to encodedMessage.lastUpdateAction,
                        "messageReactions" to encodedMessage.messageReactions,
                        "updatedAt" to encodedMessage.updatedAt
                    )
                ).getOrThrow()
            } else {
                AppLogger.debug("Injecting message with id: $id")

                // Inserts the whole decoded message. getOrThrow turns a failed result into an
                // exception that the catch handles.
                messageDataSource.resolveFirstItem(encodedMessage, null).getOrThrow()

                if (isAnnouncementMessage) {
                    // The status id is the message id, an underscore, then d_2.c, or an empty
                    // suffix when d_2.c is null. For example, id m1 with a null d_2.c gives m1_.
                    val statusItem = LocalMessageStatus(
                        "${id}_${d_2.c ?: ""}",
                        id,
                        encodedMessage.channelId,
                        false,
                        DateUtils.now(),
                        DateUtils.now(),
                        setOf(d_2.c ?: "")
                    )

                    AppLogger.debug("Injecting message status with id: ${statusItem.label()}")

                    statusDataSource.resolveFirstItem(statusItem, null).getOrThrow()
                }
            }

            AppLogger.debug("${this::class.simpleName} completed")
            Result.success()
        } catch (throwable: Throwable) {
            // Catching Throwable means parse errors, store errors and the missing-input exception
            // all end here as a failure.
            AppLogger.errorWithThrowable("Failed to inject message", throwable)
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The channel id is this same number as a string, so one fixed value names both the
        // notification and its channel.
        val notificationId = -1482164808
        val channelId = notificationId.toString()
        val notification = buildNotification(
            notificationUtilsProvider,
            context,
            channelId,
            title = "Syncing local data",
            content = context.getString(R.string.syncing_local_data),
            description = "Syncing local data"
        )
        return ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }
}

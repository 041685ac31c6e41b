package app.work.continuations

import analytics.AnalyticsEvent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEmpty
import ws.loops.app.util.workmanager.MarkAsDeliveredWorker
import ws.loops.app.util.workmanager.RealmDatabaseUpdaterWorker

/** Marks [messageId] as delivered when it is stored locally, then reports the delivery. */
internal suspend fun markMessageDelivered(
        worker: RealmDatabaseUpdaterWorker,
        messageId: String,
    ) {
        // An error or an empty flow counts as not stored. Only the first emission is read, so
        // later changes are ignored.
        val isStored = worker.messageStore.value.observeChannel(messageId)
            .catch { emit(false) }
            .onEmpty { emit(false) }
            .first()
        if (!isStored) return

        // A failed local update is only reported; the delivery report below still runs. The message
        // provider's delivery call is leaveChannel(messageId), as MessageEventHandler marks deliveries.
        val messageProvider = worker.loggedInComponentManager.messageProvider()
        val deliveryResult = messageProvider.leaveChannel(messageId)
        deliveryResult.exceptionOrNull()?.let { error ->
            worker.metricsProvider.reportError(
                AnalyticsEvent.PushNotificationError,
                "Failed to mark message $messageId as delivered (local DB): $error"
            )
        }

        // The report to the backend is MarkAsDeliveredWorker's job, for the signed-in user's profile.
        // WorkManager runs it apart from the caller, so this returns without waiting for the report,
        // and cancelling the caller does not cancel it.
        val report = OneTimeWorkRequestBuilder<MarkAsDeliveredWorker>()
            .setInputData(workDataOf("messageId" to messageId, "profileId" to worker.identity.getUserId()))
            .build()
        WorkManager.getInstance(worker.applicationContext).enqueue(report)
    }

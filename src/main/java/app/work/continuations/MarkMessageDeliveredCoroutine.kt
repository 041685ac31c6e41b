package app.work.continuations

import analytics.AnalyticsEvent
import app.sync.DeliveryReportCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch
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

        // A failed local update is only reported; the delivery report below still runs.
        val deliveryResult = worker.loggedInComponentManager.messageProvider().markDelivered(messageId)
        deliveryResult.exceptionOrNull()?.let { error ->
            worker.metricsProvider.reportError(
                AnalyticsEvent.PushNotificationError,
                "Failed to mark message $messageId as delivered (local DB): $error"
            )
        }

        val receipts = worker.loggedInComponentManager.deliveryReceipts()
        // The new scope is not tied to the caller, so this returns without waiting for the report,
        // and cancelling the caller does not cancel it.
        CoroutineScope(receipts.dispatchers.io).launch(block = DeliveryReportCoroutine(receipts, messageId, null))
    }

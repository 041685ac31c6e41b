/*
 * Runs the background message sync: when both connections are open it replaces any running sync
 * job with one that reads the ids of visible message notifications, observes those messages and
 * hands each emitted batch to a BatchMessageHandler, which uses this manager's context,
 * preferences and notification registry.
 */
package app.sync

import android.content.Context
import app.auth.DispatcherProvider
import app.channel.sync.Connection
import app.di.LoggedInComponentManager
import app.media4.NotificationChannelRegistry
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import logging2.AppLogger

class MessageSyncManager(
    val context: Context,
    val dataStore: UserPreferencesRepository,
    val storeFactory: Connection,
    val localStoreFactory: Connection,
    val notificationUtilsProvider: NotificationChannelRegistry,
    val loggedInComponentManager: LoggedInComponentManager,
    val dispatcherProvider: DispatcherProvider,
    val preferences: LocalDataStore
) {
    /**
     * The current sync job, kept so the next startMessageSync can cancel it before launching
     * another.
     */
    var job: Job? = null

    internal val messageProvider = Mutex()

    companion object {
        // The ids of the message notifications still shown; none, and the sync loads no messages.
        private suspend fun loadStoredIds(manager: MessageSyncManager): List<String>? {
            val set = manager.dataStore.getVisibleNotificationsOnce()
            return set.toList().ifEmpty { null }
        }
    }

    fun startMessageSync() {
        // If either connection is closed, only a warning is logged and any earlier job keeps
        // running.
        if (storeFactory.isOpen() && localStoreFactory.isOpen()) {
            val messageStateManager = loggedInComponentManager.getMessageProvider()
            // Only one sync may run at a time
            job?.cancel(null)
            // The scope is new and tied to no caller, so the job outlives the caller and ends when
            // a later call cancels it, or when the flow ends or fails.
            job = CoroutineScope(dispatcherProvider.default).launch {
                val storedIds = loadStoredIds(this@MessageSyncManager)

                // Passing this@launch makes the handler's async children part of this job, so
                // cancelling the job cancels them too.
                storedIds?.let { ids ->
                    messageStateManager.observeMessages(ids).collect(
                        BatchMessageHandler(
                            this@launch,
                            this@MessageSyncManager
                        )
                    )
                }
            }
        } else {
            AppLogger.warn("not connected to realm")
        }
    }
}

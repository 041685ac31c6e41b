/*
 * Keeps the in-app notification state on its own IO scope: a cached list of excluded message
 * titles read from the preferences DataStore, and a flow holding the current MessageEvent.
 * Construction launches EventSubscriptionCoroutine, and showNotification writes to the event flow
 * directly while dismissMessage does so through a launched coroutine. markIfNotShown checks titles
 * against the stored exclusions before anything is shown, and waitForPendingJobs cancels and joins
 * the two tracked jobs.
 */
package app.sync

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.OnboardingViewModelOwner
import app.channel.sync.Connection
import app.model2.Organization
import app.model2.PublicUserProfile
import app.theme.PreferenceKeys
import app.theme.UserPreferencesRepository
import app.theme.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.common.messaging.api.FileStoreProvider
import ws.loops.common.messaging.api.MessageProvider

class InAppNotificationProvider(
    private val context: Context,
    dispatcherProvider: DispatcherProvider,
    internal val storeFactory: Connection,
    val fileStoreProvider: FileStoreProvider,
    internal val dataStore: UserPreferencesRepository,
    internal val messageProvider: MessageProvider,
    internal val applicationLifecycleObserver: OnboardingViewModelOwner
) {

    internal var currentTitle: String? = null
    internal val scope = CoroutineScope(dispatcherProvider.io)
    /**
     * Eagerly starts collecting at construction, so value is emptyList until the DataStore's first
     * emission arrives.
     */
    internal val notifications: StateFlow<List<String>> = context.dataStore.data.map { prefs ->
        prefs[PreferenceKeys.pushNotificationExcludedMessagesKey].orEmpty().toList()
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())
    /**
     * null means no event; each new event replaces the current one rather than queueing behind it.
     */
    internal val state = MutableStateFlow<MessageEvent?>(null)
    /**
     * Opened on first access rather than at construction; the same applies to secondaryStore.
     */
    private val primaryStore by lazy {
        storeFactory.openChannel(PublicUserProfile::class, null)
    }
    private val secondaryStore by lazy {
        storeFactory.openChannel(Organization::class, null)
    }
    private var pendingJob: Job? = null
    private var followUpJob: Job? = null
    private var isSuppressed = false
    internal var isShowing = false

    init {
        AppLogger.info("InAppNotificationProvider created")
        // Launched last in init, after every property above is assigned, so the coroutine sees
        // initialized fields through this.
        scope.launch(block = EventSubscriptionCoroutine(this))
    }

    /**
     * Returns false when the title is in a fresh read of the exclusions. If that passes but the
     * cached notifications list still holds the title, it writes that list back without the title
     * and also returns false. It returns true only when neither check matches.
     */
    suspend fun markIfNotShown(title: String): Boolean {
        val excluded = context.dataStore.data.first()[PreferenceKeys.pushNotificationExcludedMessagesKey].orEmpty()
        if (excluded.any { it == title }) {
            return false
        }
        return if (notifications.value.contains(title)) {
            dataStore.setExcludedMessages(ArrayList(notifications.value).also { it.remove(title) })
            false
        } else {
            true
        }
    }

    /**
     * update ignores the previous value, so an event not yet shown is overwritten.
     */
    fun showNotification(title: String, body: String) {
        state.update {
            JoinRequestNotification(title, body)
        }
    }

    /** Clears the shown in-app message with this id and forgets it; a shown join request stays. */
    fun dismissMessage(messageId: String) {
        // Runs asynchronously on the IO scope, so the call returns before the state changes.
        scope.launch { DismissNotificationCoroutine(this@InAppNotificationProvider, messageId)() }
    }

    /**
     * Cancels before joining, so unfinished work in either job is abandoned. A null job is
     * skipped, and pendingJob finishes before followUpJob is touched.
     */
    suspend fun waitForPendingJobs() {
        pendingJob?.cancelAndJoin()
        followUpJob?.cancelAndJoin()
    }

}

/*
 * Decides when to ask for an in-app review, using three boolean flows (requested, shown,
 * completed) and coroutines on an IO-dispatcher scope. Construction watches stored notifications
 * and calls refreshReviewState the first time a "MessageSent" event appears. Unless stored
 * metadata says a review was submitted, that method restarts four jobs: they set requested, record
 * the shown metric once, and persist appReviewSubmitted when completed turns true.
 * resetReviewState cancels the jobs and clears the flags, and reportEvent sends feedback before
 * persisting submission and resetting.
 */
package app.sync

import android.os.Build
import app.auth.DispatcherProvider
import app.di.LoggedInComponentManager
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.theme.UserPreferencesRepository
import app.model2.InvitationStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.common.network.LogEndpoint

class InAppReviewsRepository(
    internal val dataStore: UserPreferencesRepository,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val logEndpoint: LogEndpoint,
    private val metricsProvider: MetricsProvider,
    dispatcherProvider: DispatcherProvider,
) {
    private val scope = CoroutineScope(dispatcherProvider.io)

    private val reviewRequested = MutableStateFlow(false)
    private val reviewShown = MutableStateFlow(false)
    /** The review dialog's request: the launcher's view model shows the dialog while it is true. */
    val reviewCompleted = MutableStateFlow(false)

    /**
     * Each job is cancelled before it is replaced in refreshReviewState, so repeated refreshes do
     * not stack collectors.
     */
    private var reviewJob: Job? = null
    private var syncJob: Job? = null
    private var loadJob: Job? = null
    private var emojiJob: Job? = null

    init {
        AppLogger.debug("InAppReviewsProvider initialized")

        scope.launch {
            dataStore.getNotifications().map { notifications ->
                val distinctEvents = notifications.map { it.eventName }.distinct()
                // True when any notification's eventName is "MessageSent"; distinctUntilChanged
                // lets only a change of this value reach collect.
                distinctEvents.any { it == "MessageSent" }
            }.distinctUntilChanged().collect { hasMessageSent ->
                if (hasMessageSent) {
                    refreshReviewState()
                    // Cancels just this launched coroutine, so the notification watcher triggers a
                    // refresh at most once per instance.
                    cancel()
                }
            }
        }
    }

    fun recordMetric(showImmediately: Boolean, metric: AnalyticsEvent) {
        scope.launch {
            val metadata = dataStore.getAppReviewsMetadataOnce()

            when {
                metadata.appReviewSubmitted -> return@launch
                // Example: with a pending review and showImmediately false, nothing is reported; a
                // submitted review blocks reporting either way.
                metadata.isPending && !showImmediately -> return@launch
            }

            metricsProvider.reportMetric(metric)
        }
    }

    suspend fun refreshReviewState() {
        val globalState = dataStore.getAppReviewsMetadataOnce()

        if (globalState.appReviewSubmitted) return

        reviewJob?.cancel()
        reviewJob = scope.launch {
            reviewRequested.value = true
        }

        syncJob?.cancel()
        syncJob = scope.launch {
            // Reruns on every change of any flow. (true,false,false) records the metric and sets
            // shown, which emits (true,true,false) and matches no branch. Any emission with
            // completed true persists appReviewSubmitted.
            combine(
                reviewRequested,
                reviewShown,
                reviewCompleted,
            ) { requested, shown, completed ->
                when {
                    requested && !shown && !completed -> {
                        // recordMetric launches its own coroutine; with showImmediately false it
                        // skips the metric while the stored metadata is pending.
                        recordMetric(showImmediately = false, metric = AnalyticsEvent.AppReviewShown)
                        reviewShown.value = true
                    }
                    completed -> {
                        dataStore.setAppReviewsMetadata(
                            dataStore.getAppReviewsMetadataOnce().copy(appReviewSubmitted = true)
                        )
                        reviewJob?.cancel()
                    }
                }
            }.collect()
            syncJob = null
        }

        loadJob?.cancel()
        loadJob = scope.launch {
            // The accepted invitations (the logged-in component's invite repository).
            val messagesResult = runCatching { loggedInComponentManager.getSyncProvider().pageInvites(InvitationStatus.Accepted).first() }

            messagesResult.onSuccess {
                reviewRequested.value = true
            }.onFailure {
                AppLogger.error("failed to archiveRepo.getAcceptedMessagesIds: $it")
            }
        }

        emojiJob?.cancel()
        emojiJob = scope.launch {
            val profileResult = loggedInComponentManager.userProfileRepository().fetchActiveProfile()

            profileResult.onFailure {
                AppLogger.error("failed to get self profile")
            }

            val profile = profileResult.getOrNull()
            val uid = profile?.id ?: "N/A"
            // Set even when the profile fetch failed, in which case uid is "N/A".
            reviewRequested.value = true

            // Acts only when requested, completed and not yet shown, then marks shown so later
            // emissions are ignored.
            reviewCompleted.collect { completed ->
                if (!reviewRequested.value || !completed || reviewShown.value) return@collect

                reviewShown.value = true
                AppLogger.debug("Will request in-app review with uid $uid")
            }
        }
    }

    /**
     * Does not cancel the init watcher or the scope; only the four jobs stop.
     */
    fun resetReviewState() {
        reviewJob?.cancel()
        syncJob?.cancel()
        loadJob?.cancel()
        emojiJob?.cancel()

        reviewRequested.update { false }
        reviewShown.update { false }
        reviewCompleted.update { false }
    }

    /**
     * A failed submission from getOrThrow becomes a failure Result and skips both the metadata
     * update and the reset. A failed profile fetch is only logged, and "N/A" is sent instead.
     */
    suspend fun reportEvent(eventName: String): Result<Unit> {
        return runCatching {
            val profileResult = loggedInComponentManager.userProfileRepository().fetchActiveProfile()
            profileResult.onFailure {
                AppLogger.error("failed to get self profile")
            }

            val profile = profileResult.getOrNull()
            val uid = profile?.id ?: "N/A"

            logEndpoint.submitFeedback(
                comment = eventName,
                profileId = uid,
                os = "android",
                osVersion = Build.VERSION.RELEASE,
                appVersion = "1.0.245",
                deviceModel = Build.MODEL,
            ).getOrThrow()

            // This is launched, so the stored flag may be written after the function returns,
            // while the reset below runs at once.
            scope.launch {
                dataStore.setAppReviewsMetadata(dataStore.getAppReviewsMetadataOnce().copy(appReviewSubmitted = true))
            }
            resetReviewState()
        }
    }
}

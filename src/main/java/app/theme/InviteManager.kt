package app.theme

import analytics2.AnalyticsEvent
import analytics2.AnalyticsParam
import analytics2.AnalyticsTracker
import android.content.Context
import androidx.compose.ui.util.fastForEach
import app.channel.UIContact
import app.di.LoggedInComponentManager
import app.model2.PublicUserProfile
import app.sync.ActivityProvider
import app.sync.ContactsSyncManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import ws.loops.common.network.InviteEndpoint

internal class InviteManager(
    private val storeFactory: StoreFactory,
    private val inviteEndpoint: InviteEndpoint,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val contactsProvider: ContactsSyncManager,
    private val metricsProvider: AnalyticsTracker,
    private val activityProvider: ActivityProvider,
    dispatcherProvider: AppIoC,
    private val context: Context,
) {
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Built on first use rather than at construction.
     */
    private val store by lazy {
        InviteManagerStoreFactory(
            factory = storeFactory,
            inviteEndpoint = inviteEndpoint,
            loggedInComponentManager = loggedInComponentManager,
        ).create()
    }

    private val pendingJobs = mutableListOf<Job>()
    private val mutex = Mutex()
    /**
     * A shared flow has no replay by default, so a collector sees only emissions made after it
     * subscribes.
     */
    private val channel = MutableSharedFlow<FailureState>()

    /**
     * Request or metric failures come back as Result.failure and report the cancel error metric.
     */
    suspend fun cancelInvite(profile: PublicUserProfile): Result<Unit> {
        val result = runCatching {
            inviteEndpoint.cancelInviteContact(phoneNumber = profile.phoneNumber, email = profile.email).getOrThrow()
            metricsProvider.reportMetric(
                AnalyticsEvent.InviteCancelSuccess,
                mapOf(AnalyticsParam.Custom to profile.id)
            )
        }.onFailure {
            metricsProvider.reportError(AnalyticsEvent.InviteCancelError, "Couldn't cancel invite")
        }
        return result
    }

    /**
     * Returns without waiting; the job is recorded so joinPendingJobs can wait for it.
     */
    suspend fun startInviteJob(invites: Map<UIContact, Boolean>, eventName: AnalyticsEvent, inviteSource: InviteSource) {
        val job = scope.launch {
            store.getState().invites.inviteContacts(invites, eventName, inviteSource)
        }
        mutex.withLock { pendingJobs += job }
    }

    /**
     * Only visible contacts whose id is a key of invites are invited; others are ignored. Suspends
     * until each of them has succeeded or failed.
     */
    suspend fun inviteContacts(invites: LinkedHashMap<String, Boolean>, eventName: AnalyticsEvent, inviteSource: InviteSource): Result<List<String>> {
        return suspendCoroutine { continuation ->
            val allContacts = contactsProvider.visibleOrganizations.value
            val newInvitees = allContacts.filter { clientContact ->
                clientContact.id in invites.keys
            }.toMutableList()
            val invitees = mutableListOf<String>()
            // Nothing to invite resumes at once with an empty list.
            if (newInvitees.isEmpty()) {
                continuation.resume(Result.success(invitees))
            } else {
                // The collector needs its own job to cancel itself, but the job exists only after
                // launch returns, so it is passed by reference.
                val invitesJob = Ref.ObjectRef<Job?>()
                invitesJob.element = scope.launch {
                    channel.collect(
                        InviteCollector(
                            lock = Mutex(),
                            results = invitees,
                            pending = newInvitees,
                            continuation = continuation,
                            jobRef = invitesJob
                        )
                    )
                }
                scope.launch {
                    val updateMap = newInvitees.associateWith { contact -> invites[contact.id] ?: false }
                    startInviteJob(updateMap, eventName, inviteSource)

                }
            }
        }
    }

    /**
     * Waits only for recorded jobs still running; a join failure is logged instead of thrown.
     */
    suspend fun joinPendingJobs() {
        pendingJobs.fastForEach {
            if (!it.isCompleted && !it.isCancelled) {
                try {
                    it.join()
                } catch (e: Exception) {
                    AppLogger.logger.warn("failed to join pending invitation job", e)
                }
            }
        }
    }
}

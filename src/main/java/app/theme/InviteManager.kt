/*
 * Sends, cancels and tracks contact invitations on the IO dispatcher and reports the outcomes to
 * metrics. Each invite request is launched as an InviteContactsJob in its own coroutine and
 * recorded under a mutex, so joinPendingJobs can wait for the recorded jobs. inviteContacts
 * suspends its caller until an InviteCollector, listening on the shared channel, decides from the
 * failure events which invitees to report.
 */
package app.theme

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.content.Context
import androidx.compose.ui.util.fastForEach
import app.auth.DispatcherProvider
import app.channel.UIContact
import app.channel.sync.Connection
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
import kotlinx.coroutines.CoroutineStart
import logging2.AppLogger
import metrics.MetricsProvider
import ws.loops.common.network.InviteEndpoint

class InviteManager(
    storeFactory: Connection,
    internal val inviteEndpoint: InviteEndpoint,
    internal val loggedInComponentManager: LoggedInComponentManager,
    internal val contactsProvider: ContactsSyncManager,
    internal val metricsProvider: MetricsProvider,
    internal val activityProvider: ActivityProvider,
    dispatcherProvider: DispatcherProvider,
    internal val context: Context,
) {
    /**
     * Not tied to any lifecycle, so launched jobs run until they finish or are cancelled.
     */
    internal val scope = CoroutineScope(Dispatchers.IO)

    private val pendingJobs = mutableListOf<Job>()
    private val mutex = Mutex()
    /**
     * Has no replay, so only collectors that are already subscribed see an event.
     */
    internal val channel = MutableSharedFlow<FailureState>()

    /**
     * A failure in the endpoint call or in reporting the success metric is caught, reported as
     * InviteCancelError and returned as a failed Result.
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

    suspend fun invite(invites: Map<UIContact, Boolean>, eventName: AnalyticsEvent, inviteSource: InviteSource) =
        startInviteJob(invites, eventName, inviteSource)

    suspend fun startInviteJob(invites: Map<UIContact, Boolean>, eventName: AnalyticsEvent, inviteSource: InviteSource) {
        val job = scope.launch {
            InviteContactsJob(invites, this@InviteManager, inviteSource, eventName).run(this)
        }
        // The job is recorded only after launch, so it may already be running or finished by the
        // time it is added.
        mutex.withLock { pendingJobs += job }
    }

    /**
     * Suspends until the collector resumes the continuation, or returns at once with an empty list
     * when none of the requested ids match a visible contact.
     */
    suspend fun inviteContacts(invites: LinkedHashMap<String, Boolean>, eventName: AnalyticsEvent, inviteSource: InviteSource): Result<List<String>> {
        return suspendCoroutine { continuation ->
            val allContacts = contactsProvider.visibleOrganizations.value
            // Ids in invites that match no visible contact are dropped.
            val newInvitees = allContacts.filter { clientContact ->
                clientContact.id in invites.keys
            }.toMutableList()
            val invitees = mutableListOf<String>()
            if (newInvitees.isEmpty()) {
                continuation.resume(Result.success(invitees))
            } else {
                val invitesJob = Ref.ObjectRef<Job?>()
                // Started undispatched, so the collector subscribes before the invite job can emit:
                // the shared flow keeps nothing for a later subscriber.
                invitesJob.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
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
                // Launched separately so the invite job starts only after the collector launch
                // above has set up its subscription.
                scope.launch {
                    // Every key exists because of the filter above, so the false default is not
                    // reached here.
                    val updateMap = newInvitees.associateWith { contact -> invites[contact.id] ?: false }
                    startInviteJob(updateMap, eventName, inviteSource)

                }
            }
        }
    }

    suspend fun joinPendingJobs() {
        // Copies the list under the lock and joins outside it, so startInviteJob is not blocked
        // while waiting. Jobs added after the copy are not joined.
        mutex.withLock { pendingJobs.toList() }.fastForEach {
            if (!it.isCompleted && !it.isCancelled) {
                try {
                    it.join()
                } catch (e: Exception) {
                    // A failed join is only logged, so the remaining jobs are still awaited.
                    AppLogger.logger.warn("failed to join pending invitation job", e)
                }
            }
        }
    }
}

/*
 * Collects invite failure events for one inviteContacts call and decides when that call can
 * resume. It shares the results list, the pending contact list, the continuation and the job
 * reference with its caller. SecondFailure adds profile ids to results. InviteFailure removes
 * failed contacts from pending. After either, the call resumes once the two sizes match.
 */
package app.theme

import androidx.compose.ui.util.fastMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.channel.UIContact
import logging2.AppLogger

internal class InviteCollector(
    private val lock: Mutex,
    private val results: MutableList<String>,
    private val pending: MutableList<UIContact>,
    private val continuation: Continuation<Result<List<String>>>,
    private val jobRef: Ref.ObjectRef<Job?>,
) : FlowCollector<FailureState> {

    /**
     * FirstFailure and ContactInviteRequest are ignored, so only the other two cases can complete
     * the wait.
     */
    override suspend fun emit(failure: FailureState) {
        when (failure) {
            is FirstFailure -> return
            is SecondFailure -> {
                lock.withLock {
                    // Errors without a publicProfileId are dropped here, so they add nothing to
                    // the count that is compared with pending.
                    results.addAll(failure.errors.mapNotNull { it.publicProfileId })
                    // Example: with 3 pending contacts, a SecondFailure carrying 2 ids makes
                    // results 2, and a later InviteFailure for 1 contact shrinks pending to 2, so
                    // the call resumes with those 2 ids.
                    if (results.size == pending.size) {
                        continuation.resume(Result.success(results))
                        // Cancels the job that runs this collection, so no later events reach this
                        // collector.
                        jobRef.element?.cancelAndJoin()
                    }
                }
            }
            is InviteFailure -> {
                AppLogger.logger.errorWithThrowable(
                    "failed to invite contact ${failure.errors}",
                    failure.cause
                )
                lock.withLock {
                    val ids = failure.errors.fastMap { it.id }
                    // Contacts that failed are no longer waited for, which lowers the target that
                    // results must reach.
                    pending.removeIf { it.id in ids }
                    if (results.size == pending.size) {
                        continuation.resume(Result.success(results))
                        jobRef.element?.cancelAndJoin()
                    }
                }
            }
            is ContactInviteRequest -> return
        }
    }
}

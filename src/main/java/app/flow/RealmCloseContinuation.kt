/*
 * Closes the realm held in owner.app for the realm name it is invoked with. It first awaits any
 * pending object the app returns, then calls into the app, optionally awaits owner.deleteRealm,
 * clears owner.app and resumes completion. Failures after the start are logged and passed to
 * completion as an exception instead of being thrown. label 1 marks a resume after the pending
 * wait, and label 2 marks a resume after deletion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import logging2.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Closes the realm held by [owner], deletes it when requested, then resumes [completion].
internal class RealmCloseContinuation(
    private val owner: RealmManager,
    private val closeOnFailure: Boolean,
    private val completion: Continuation<Unit>,
    realmCompletion: Continuation<Any?>?,
) : SuspendLambda(2, realmCompletion),
    Function2<String, Continuation<Unit>, Any?> {
    private var label = 0
    /**
     * Set by create from the String argument and passed unchanged to deleteRealm.
     */
    private var realmName: String? = null

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        val continuation = RealmCloseContinuation(owner, closeOnFailure, this.completion, completion as Continuation<Any?>)
        continuation.realmName = value as String?
        return continuation
    }

    override fun invoke(
        p1: String,
        p2: Continuation<Unit>,
    ): Any? = (create(p1, p2) as RealmCloseContinuation).invokeSuspend(Result.success(Unit))

    @Suppress("TooGenericExceptionCaught")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label == 0) {
            // A start failure is rethrown here, outside the try, so it propagates to the caller
            // instead of reaching completion.
            result.getOrThrow()
        } else if (label != 1 && label != 2) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            if (label == 2) {
                (result.getOrThrow() as Result<*>).getOrThrow()
            } else {
                if (label == 0) {
                    // Wait for the pending work of the open realm before closing it
                    val pending = (owner.app as ud.e_2?)?.c()
                    // With no app or no pending object, control moves straight on to the app call
                    // below while label is still 0.
                    if (pending != null) {
                        label = 1
                        if (pending.c(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                } else {
                    result.getOrThrow()
                }
                (owner.app as ud.e_2?)?.b()
                // When closeOnFailure is false, no deletion happens and the realm is only
                // released.
                if (closeOnFailure) {
                    label = 2
                    val deletion = owner.deleteRealm(realmName, this)
                    if (deletion === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    (deletion as Result<*>).getOrThrow()
                }
            }
            // Cleared only on success; when an error is caught, owner.app keeps its value.
            owner.app = null
            completion.resume(Unit)
        } catch (error: Throwable) {
            AppLogger.error("Failed to close realm", error)
            completion.resumeWithException(error)
        }
        return Unit
    }
}

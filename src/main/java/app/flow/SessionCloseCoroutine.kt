/*
 * A one-argument suspend lambda that ConnectOrCloseCoroutine passes to session.scope.setActive.
 * When reconnect is true, it awaits DefaultDispatcherProvider.delete on session before going on.
 * It then resumes the completion it was given with Unit, so the caller must not resume that
 * completion itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.resume

// Deletes the session when requested, then resumes [completion].
internal class SessionCloseCoroutine(
    private val sessionId: String,
    private val completion: Continuation<Unit>,
    realmCompletion: Continuation<Any?>?,
    private val session: DefaultDispatcherProvider,
    private val reconnect: Boolean
) : SuspendLambda(1, realmCompletion),
    Function1<Continuation<Unit>, Any?> {
    private var label = 0

    /**
     * Takes only the continuation, matching the arity 1 given to SuspendLambda, and copies every
     * field into the new instance.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val continuation =
            SessionCloseCoroutine(
                sessionId,
                this.completion,
                completion as Continuation<Any?>,
                session,
                reconnect,
            )
        return continuation
    }

    override fun invoke(p1: Continuation<Unit>): Any? = (create(p1) as SessionCloseCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                if (reconnect) {
                    // Set before delete so that a suspended deletion resumes into branch 1.
                    label = 1
                    if (DefaultDispatcherProvider.delete(session, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached when reconnect is false or after delete resumes. A delete failure is rethrown in
        // branch 1, so completion is then not resumed.
        completion.resume(Unit)
        return Unit
    }
}

/*
 * Finishes a session as a two-argument suspend lambda. When the session is open, it hands a
 * SessionCloseCoroutine to session.scope.setActive and leaves the resume of completion to that
 * nested coroutine. Otherwise it awaits DefaultDispatcherProvider.delete when reconnect is set,
 * then resumes completion itself. The label field records which suspension point a later resume
 * returns to, so invoke must run before any resume. create carries every constructor value into a
 * fresh instance, keeping the same outer completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.resume

// Closes an open session through its scope; otherwise deletes it when requested and resumes [completion].
internal class ConnectOrCloseCoroutine(
    private val session: DefaultDispatcherProvider,
    private val reconnect: Boolean,
    private val sessionId: String,
    private val completion: Continuation<Unit>,
    realmCompletion: Continuation<Any?>?
) : SuspendLambda(2, realmCompletion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 means not started, 1 means waiting on delete, and 2 means waiting on setActive; any other
     * value makes a resume throw.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation =
            ConnectOrCloseCoroutine(
                session,
                reconnect,
                sessionId,
                this.completion,
                completion as Continuation<Any?>,
            )
        return continuation
    }

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>,
    ): Any? = (create(p1, p2) as ConnectOrCloseCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                if (session.isOpen()) {
                    // Set before the call so that a suspended setActive resumes into branch 2,
                    // which only rethrows a failure and returns.
                    label = 2
                    if (session.scope.setActive(SessionCloseCoroutine(sessionId, completion,
                            null, session, reconnect), this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                    // Returns without reaching completion.resume below, because on this path the
                    // nested SessionCloseCoroutine owns completion and resuming here would resume
                    // it twice.
                    return Unit
                }
                // A closed session with reconnect false skips deletion and falls straight through
                // to resuming completion.
                if (reconnect) {
                    label = 1
                    if (DefaultDispatcherProvider.delete(session, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Reached from label 0 when delete finishes without suspending or is skipped, and from
        // label 1 after delete resumes.
        completion.resume(Unit)
        return Unit
    }
}

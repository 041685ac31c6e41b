/*
 * Emits one Unit value into realm.eventFlow from within a coroutine scope. It suspends as long as
 * emit does and finishes with Unit once the emit completes. A failed start or a failed emit is
 * rethrown by getOrThrow rather than swallowed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Emits a single Unit signal into the event flow of [realm].
internal class FlowEmitCoroutine(private val realm: RealmManager, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var label = 0

    /**
     * The scope value is ignored; only realm and the new continuation are carried into the fresh
     * instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation =
            FlowEmitCoroutine(
                realm,
                completion as Continuation<Any?>,
            )
        return continuation
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as FlowEmitCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // Set before emit so that, when emit resumes this coroutine, branch 1 only
                // rethrows a failure and finishes.
                label = 1
                if (realm.eventFlow.emit(Unit, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

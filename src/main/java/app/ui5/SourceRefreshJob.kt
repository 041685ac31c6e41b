/*
 * Runs one suspending call, CoroutineHolder.scrollToIndex with the stored source and index, as a
 * two-argument coroutine body. invoke starts a fresh copy made by create, and invokeSuspend steps
 * through two states held in label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui5

import app.coroutines.CoroutineHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * SourceRefreshJob: suspending task that asks the [CoroutineHolder] to move to [index].
 */
class SourceRefreshJob(
    val source: CoroutineHolder,
    val index: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means scrollToIndex has not yet been called and 1 means it has been called. Any other
     * value means resume came before invoke.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SourceRefreshJob(source, index, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as SourceRefreshJob)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // label is set before the call, so a resumption after suspension enters state 1.
                label = 1
                if (CoroutineHolder.scrollToIndex(source, index, this) === suspended) {
                    // Returning the sentinel gives control back; the result arrives later through
                    // invokeSuspend.
                    return suspended
                }
            }
            1 -> {
                // Rethrows a failure from scrollToIndex; a successful result is discarded and Unit
                // is returned.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

/*
 * A suspend lambda that takes a CollectedValue as its receiver, wraps the captured label function
 * in a CallbackAdapter and hands both to GestureDetectors.collectWithCallback, finishing with Unit
 * once that call completes. create builds a fresh instance holding the same label and stores the
 * scope as its receiver, and invoke runs that fresh instance's invokeSuspend with Unit.
 */
package app.chat.input

import app.closures.CallbackAdapter
import app.coroutine.CoroutineSingletons
import app.coroutine.ResultKt
import app.coroutine.context.Continuation2
import app.coroutines.CollectedValue
import app.jobs.GestureDetectors
import coroutines.SuspendLambda

class CollectAndDelayCoroutine(
    @JvmField val label: Function1<*, *>,
    completion: Continuation2?,
) : SuspendLambda(2, completion), Function2<CollectedValue, Continuation2, Any?> {

    /**
     * Step marker for invokeSuspend: 0 on the first run, set to 1 before the collecting call so
     * that a resumption takes the second branch; any other value throws.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var receiver: Any? = null

    override fun create(scope: Any?, completion: Continuation2): Continuation2 {
        val next = CollectAndDelayCoroutine(label, completion)
        next.receiver = scope
        return next
    }

    override fun invoke(scope: CollectedValue, completion: Continuation2): Any? {
        return (create(scope, completion) as CollectAndDelayCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val collector = receiver as CollectedValue
                val adapter = CallbackAdapter(10, label)
                kind = 1
                // A COROUTINE_SUSPENDED result is passed up and this instance is resumed later
                // with kind 1; any other result means collection finished inline.
                if (GestureDetectors.collectWithCallback(collector, null, null, null, adapter, this, 7) === suspended) {
                    return suspended
                }
                return Unit
            }
            1 -> {
                // On resumption only a failure carried in result matters; it is rethrown,
                // otherwise the lambda ends with Unit.
                ResultKt.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

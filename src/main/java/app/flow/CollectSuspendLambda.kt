/*
 * Collects owner for a downstream FlowCollector, wrapping that collector with scope and 1 in a
 * MappingCollector4 so each value passes through it first. Each invoke makes a fresh copy holding
 * the collector. label 0 starts collection, 1 means a suspended collect has resumed, and any other
 * value throws.
 */
package app.flow

import app.activityresult.ResultKt
import app.coroutine.CoroutineSingletons
import app.coroutine.context.Continuation2
import coroutines.SuspendLambda
import app.coroutines4.Flow2
import app.coroutines4.FlowCollector

class CollectSuspendLambda(
    val owner: Flow2?, value: Continuation2<Any?>?, val scope: ReportSource
) : SuspendLambda(2, value), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation2<Any?>?): Continuation2<Any?> {
        val lambda = CollectSuspendLambda(owner, completion, scope)
        lambda.value = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as FlowCollector?, p2 as Continuation2<Any?>?) as CollectSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val localCoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
            } else ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val localFlowCollector: FlowCollector? = this.value as FlowCollector?
            this.label = 1
            // owner must be non-null. label is already 1 here, so a resume after a suspended
            // collect skips straight to returning Unit.
            if (owner!!.collect(MappingCollector4(localFlowCollector, scope, 1), this) === localCoroutineSingletons) {
                return localCoroutineSingletons
            }
        }
      return Unit
    }
}

/*
 * Turns each upstream value into a lookup result. Every invoke builds a fresh instance holding the
 * collector and the value, fetches ReportSource.entriesFor(owner, value) and emits the result
 * downstream. label drives resumption: 0 performs the emit, 1 means a suspended emit has resumed,
 * and any other value throws.
 */
package app.flow

import app.activityresult.ResultKt
import app.coroutine.CoroutineSingletons
import app.coroutine.context.Continuation2
import coroutines.SuspendLambda
import app.coroutines4.FlowCollector
import app.coroutines4.FlowValue
import app.util.collections.CollectionUtils4

// caseIndex 0 emits the whole list, any other value emits one element taken from it
class TransformSuspendLambda(
    val owner: ReportSource,
    value: Continuation2<Any?>?,
    caseIndex: Int
) : SuspendLambda(3, value), Function3<Any?, Any?, Any?, Any?> {
    var label: Int = 0
    var flowCollector: FlowCollector? = null
    var element: FlowValue? = null

    val caseIndex = caseIndex

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return runWith(p1 as FlowCollector?, p2 as FlowValue?, p3 as Continuation2<Any?>?)
    }

    fun runWith(flowCollector: FlowCollector?, flowValue: FlowValue?, continuation: Continuation2<Any?>?): Any? {
        // The copy keeps caseIndex only as 0 or 1, so 7 becomes 1 and still selects the
        // single-element branch.
        val lambda = TransformSuspendLambda(owner, continuation, if (caseIndex == 0) 0 else 1)
        lambda.flowCollector = flowCollector
        lambda.element = flowValue
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val tmp = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
            } else {
                ResultKt.throwOnFailure(result)
            }
        } else {
            ResultKt.throwOnFailure(result)
            var localFlowCollector: FlowCollector? = this.flowCollector
            if (caseIndex == 0) {
                var localList2: List<*>? = ReportSource.entriesFor(owner, element)
                // The collector field is cleared and label set to 1 before emit, so a resume after
                // suspension reaches the completion branch and returns Unit, while the local
                // variable still supplies the collector.
                flowCollector = null
                label = 1
                if (localFlowCollector!!.emit(localList2, this) === tmp) {
                    return tmp
                }
            } else {
                var localObj: Any? = CollectionUtils4.firstOrNull(ReportSource.entriesFor(owner, element))
                flowCollector = null
                label = 1
                if (localFlowCollector!!.emit(localObj, this) === tmp) {
                    return tmp
                }
            }
        }
        return Unit
    }
}

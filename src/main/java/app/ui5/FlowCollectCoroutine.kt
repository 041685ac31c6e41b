/*
 * A coroutine body that runs once and can suspend. On its first run it reads state, and only if
 * that is true it builds a flow from a StateReaderLambda over windowState and collects it into a
 * VisibilityCollector, which also receives target, enabled and state. The label field records
 * progress, so a resume after suspension only rethrows a failure and returns Unit. create and
 * invoke make a new instance for each launch, so label always starts at 0.
 */
package app.ui5

import async.ResumeHandle
import continuation.SuspendBlock
import coroutines.WorkScope
import intrinsics.SuspendMarkers
import platform.WindowState
import result.ResultChecks
import runtime.ObservableState
import visibility.VisibilityTarget

/** While [state] holds true, collects the values read from [windowState] into a [VisibilityCollector]. */
class FlowCollectCoroutine : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * 0 means not started and 1 means suspended inside collect. invokeSuspend throws for any other
     * value.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    val state: ObservableState?

    @JvmField
    val windowState: WindowState?

    @JvmField
    val target: VisibilityTarget?

    @JvmField
    val enabled: Boolean

    constructor(state: ObservableState?, windowState: WindowState?, target: VisibilityTarget?, enabled: Boolean, completion: ResumeHandle?) : super(2, completion) {
        this.state = state
        this.windowState = windowState
        this.target = target
        this.enabled = enabled
    }

    override fun create(value: Any?, completion: ResumeHandle?): ResumeHandle {
        val target = this.target
        val enabled = this.enabled
        // The scope value passed in is ignored. The new instance shares the same state,
        // windowState, target and enabled.
        return FlowCollectCoroutine(state, windowState, target, enabled, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as WorkScope?, p2 as ResumeHandle?) as FlowCollectCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarkers.COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val state = this.state
            // State is read only once, here. If it is false the coroutine completes with Unit
            // without collecting; a null state throws, and a non-Boolean value fails the cast.
            if (state!!.getValue() as Boolean) {
                val flow = com.bumptech.glide.e_2.M0(StateReaderLambda(this.windowState, 0))
                val collector = VisibilityCollector(target, enabled, state)
                // Label is set before collect so that a later resume takes the label-1 branch
                // instead of starting a second collection.
                label = 1
                if (flow.collect(collector, this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}

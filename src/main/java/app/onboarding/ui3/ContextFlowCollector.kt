/*
 * Runs a suspend block that takes one argument and a continuation. create copies the four captured
 * values into a fresh instance and keeps the argument in label. invoke casts the argument to A_2
 * and starts that copy. invokeSuspend is a two-state machine: the first run builds an
 * ActionLambda2 and a SliderChangeListener from the captured functions and context, then calls
 * e0_2.i with them and itself as continuation. A later resume only rethrows a failure and ends
 * with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding.ui3

import android.content.Context
import app.callbacks3.SliderChangeListener
import app.ui5.ActionLambda2
import j1.A_2
import k0.e0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend block run by the pointer-input modifier; hands the captured callbacks to a gesture detector.
 */
class ContextFlowCollector(
    @JvmField val i: Function0<*>?,
    @JvmField val appContext: Context?,
    @JvmField val i2: Function0<*>?,
    @JvmField val onShowDatePickerCallbackArg: Function1<*, *>?,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resume state: 0 before the first run and 1 once e0_2.i has been called. Any other value
     * makes invokeSuspend throw.
     */
    @JvmField
    var userLabel: Int = 0

    /**
     * Holds the argument given to create. invokeSuspend casts it to A_2 and passes it to e0_2.i as
     * the scope.
     */
    @JvmField
    var label: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val contextFlowCollector = ContextFlowCollector(
            this.i,
            this.appContext,
            this.i2,
            this.onShowDatePickerCallbackArg,
            completion,
        )
        contextFlowCollector.label = value
        return contextFlowCollector
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as A_2, p2 as Continuation<*>) as ContextFlowCollector).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = userLabel
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val scope = this.label as A_2
            val first = this.i
            val callback = this.onShowDatePickerCallbackArg
            val pressHandler = ActionLambda2(first, appContext, i2, callback, 6)
            val listener = SliderChangeListener(1, first, callback)
            // This is set before the call. If the call returns COROUTINE_SUSPENDED, a later resume
            // then takes the state-1 branch instead of building the handlers again.
            userLabel = 1
            if (e0_2.i(scope, pressHandler, null, listener, this, 5) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}

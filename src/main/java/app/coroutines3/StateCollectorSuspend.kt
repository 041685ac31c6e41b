/*
 * Runs as a two-argument suspending lambda that, on start, hands a StateSnapshot of holder (with
 * 4) to e_2.M0 and calls b on the result with a StateForwarder over onResult and state, suspending
 * until that call completes. create copies the captured holder, onResult and state into a new
 * instance, which invoke starts with Unit.
 */
package app.coroutines3

import Cd.q_2
import Gd.a_2
import H0.i0_2
import Id.j_2
import collector.StateForwarder
import app.jobs.J_2
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import r0.I_2
import snapshot.StateSnapshot

class StateCollectorSuspend(
    @JvmField val holder: I_2,
    @JvmField val onResult: Function1<Any?, Unit>,
    @JvmField val state: i0_2,
    completion: a_2
): j_2(2, completion), Function2<Any?, Any?, Any?> {
        @JvmField var label = 0

        override fun create(p1: Any?, completion: a_2): a_2 {
            return StateCollectorSuspend(holder, onResult, state, completion)
        }

        override fun invoke(p1: Any?, p2: Any?): Any? {
            return (create(p1 as J_2, p2 as a_2) as StateCollectorSuspend).invokeSuspend(Unit)
        }

        override fun invokeSuspend(result: Any?): Any? {
            val coroutineSuspended = Hd.a_2.COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    q_2.b(result)
                    val flow = com.bumptech.glide.e_2.M0(StateSnapshot(holder, 4))
                    val abstractHandler = StateForwarder(onResult, state, 1)
                    // Set before the call so that resuming after a suspension goes to branch 1 and
                    // returns Unit instead of starting the collection again.
                    label = 1
                    if (flow.b(abstractHandler, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                1 -> q_2.b(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return Unit
        }
    }

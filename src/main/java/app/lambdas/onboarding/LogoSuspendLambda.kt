/*
 * Suspend block that builds a flow from a StateReader over pagerState and collects it with a
 * PageChangeCollector wrapping onValueChanged and stateHolder. invoke creates a fresh instance for
 * each start. invokeSuspend then steps through label: the first pass starts collection, and the
 * second only finishes after resumption.
 */
package app.lambdas.onboarding

import H0.i0_2
import app.calendar.StateReader
import app.jobs.J_2
import r0.I_2

/** Collects a snapshot flow read from [pagerState] with a collector built from [onValueChanged] and [stateHolder]. */
class LogoSuspendLambda(
    val pagerState: I_2,
    val onValueChanged: Function1<*, *>,
    val stateHolder: i0_2,
    continuation: Gd.a_2?,
) : Id.j_2(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Holds 0 before the first run and 1 once collection has been started.
     */
    var label: Int = 0

    override fun create(o: Any?, continuation: Gd.a_2): Gd.a_2 {
        val c = onValueChanged
        val d = stateHolder
        return LogoSuspendLambda(pagerState, c, d, continuation)
    }

    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as J_2, o1 as Gd.a_2) as LogoSuspendLambda).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = Hd.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Cd.q_2.b(o)
                val c = com.bumptech.glide.e_2.M0(StateReader(pagerState, 3))
                val r = PageChangeCollector(onValueChanged, stateHolder, 0)
                // Set before calling b, so that a resume after suspension enters branch 1 instead
                // of starting collection again.
                label = 1
                if (c.b(r, this) == suspended) {
                    return suspended
                }
            }
            1 -> Cd.q_2.b(o)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

/*
 * Runs as a two-argument suspending lambda that, once started, reads state.a, calls b on it with
 * itself as the continuation and finishes with Unit. invoke starts a fresh copy made by create, so
 * each call gets its own label.
 */
package app.coroutines3

import Cd.q_2
import Gd.a_2
import Id.j_2
import app.jobs.J_2
import kotlin.Unit
import kotlin.jvm.functions.Function2
import app.channel2.t0_2

class FirstStateAwaitC(
  @JvmField val state: t0_2,
  completion: a_2,
) : j_2(2, completion), Function2<Any?, Any?, Any?> {
  @JvmField var label = 0

  override fun invokeSuspend(result: Any?): Any? {
    val coroutineSuspended = Hd.a_2.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        q_2.b(result)
        // Setting label before the call means a later resume lands in branch 1 and returns Unit
        // rather than repeating the call to b.
        label = 1
        val raw = state.a
        if (raw.b(this) === coroutineSuspended) {
          return coroutineSuspended
        }
      }
      1 -> q_2.b(result)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }

  override fun create(`value`: Any?, completion: a_2): a_2 = FirstStateAwaitC(state, completion)

  override fun invoke(p1: Any?, p2: Any?): Any? =
      (create(p1 as J_2, p2 as a_2) as FirstStateAwaitC).invokeSuspend(Unit)
}

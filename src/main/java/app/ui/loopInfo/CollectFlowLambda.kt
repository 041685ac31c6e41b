/*
 * Suspend lambda with one suspension point: on its first run it calls b on source.a with itself as
 * continuation, and it ends with Unit whether that call finishes at once or after resumption.
 */
package app.ui.loopInfo

import app.channel2.t0_2
import app.channel2.w0_2

class CollectFlowLambda(
    val source: t0_2,
    completion: Gd.a_2?,
) : Id.j_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Gd.a_2): Gd.a_2 = CollectFlowLambda(source, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Gd.a_2) as CollectFlowLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = Hd.a_2.COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Cd.q_2.b(result)
        } else {
            Cd.q_2.b(result)
            val sheetState: w0_2 = source.a
            // Set before the call, so a resumption enters the label-1 branch instead of repeating
            // the call; any other label throws.
            label = 1
            if (sheetState.b(this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}

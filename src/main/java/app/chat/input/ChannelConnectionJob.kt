/*
 * Runs a suspendable step that gives a scope value and the onConnect and onDisconnect callbacks,
 * each wrapped in ig.u_2, to I1_2.d. invoke first clones the job through create, which stores the
 * scope in pointerScope, and then starts invokeSuspend.
 */
package app.chat.input

import k0.I1_2

class ChannelConnectionJob(
    val onConnect: Function0<*>,
    val onDisconnect: Function0<*>,
    completion: Gd.a_2<Any?>?
) : Id.j_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first run and 1 once I1_2.d has been called. Any other value
     * makes invokeSuspend throw.
     */
    var label = 0
    var pointerScope: Any? = null

    override fun create(value: Any?, completion: Gd.a_2<*>): Gd.a_2<Unit> {
        @Suppress("UNCHECKED_CAST")
        val job = ChannelConnectionJob(onConnect, onDisconnect, completion as Gd.a_2<Any?>)
        job.pointerScope = value
        return job
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Gd.a_2<*>) as ChannelConnectionJob).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any): Any? {
        val suspended = Hd.a_2.COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Cd.q_2.b(result)
        } else {
            Cd.q_2.b(result)
            val scope = pointerScope as j1.A_2
            val connectCallback = ig.u_2(8, onConnect)
            val disconnectCallback = ig.u_2(9, onDisconnect)
            // Set before the call so that a later resume takes the label 1 branch instead of
            // starting again.
            label = 1
            // Suspends while gestures are being detected
            if (I1_2.d(scope, null, connectCallback, null, disconnectCallback, this, 5) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}

/*
 * Runs as a restartable suspend block. create copies the captured callbacks and states into a
 * fresh instance that holds the pointer scope, and invokeSuspend builds a TapAction from them and
 * waits on k0.I1_2.d. The label field records progress, so a later resume goes straight to
 * finishing.
 */
package app.channels.ui

import gestures.TapAction

class FabVisibilityCollector(
    @JvmField val onStart: Function0<*>,
    @JvmField val onStop: Function0<*>,
    @JvmField val state: H0.l0_2<*>,
    @JvmField val scope: H0.l0_2<*>,
    completion: Gd.a_2<Any?>?
) : Id.j_2(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    @JvmField
    var value: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Gd.a_2<*>): Gd.a_2<Unit> {
        // Each call yields a new instance, so separate runs do not share label or value.
        val collector = FabVisibilityCollector(onStart, onStop, state, scope, completion as Gd.a_2<Any?>)
        collector.value = value
        return collector
    }

    override fun invoke(pointerScope: Any?, continuation: Any?): Any? {
        return (create(pointerScope as j1.A_2, continuation as Gd.a_2<*>) as FabVisibilityCollector).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = Hd.a_2.COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Cd.q_2.b(result)
        } else {
            Cd.q_2.b(result)
            val pointerScope = value as j1.A_2
            val tapAction = TapAction(pointerScope, onStart, onStop, state, scope, 5)
            // Set before the suspending call so that a resume after suspension enters the label 1
            // branch instead of starting again.
            label = 1
            // Waits for tap gestures until the scope is cancelled
            if (k0.I1_2.d(pointerScope, null, null, null, tapAction, this, 7) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}

/*
 * Writes the current values of two states into an N_2 layer, with kind choosing which layer
 * members to set. The states are read on each invocation, so every call uses their latest values.
 */
package app.channels.ui

import Z0.N_2

class GraphicsLayerUpdater(
    @JvmField val startState: H0.r1_2<*>,
    @JvmField val endState: H0.r1_2<*>,
    @JvmField val kind: Int
) : Function1<Z0.y_2, Unit> {
    override fun invoke(scope: Z0.y_2) {
        // Kinds 1 to 4 share the same writes. Any other kind, such as 7 or -1, takes the else
        // branch, which needs endState to hold an I1.e_2 and uses the start value twice.
        when (kind) {
            0 -> {
                val start = (startState.value as Number).toFloat()
                val layer = scope as N_2
                layer.i(start)
                layer.j((endState.value as Number).toFloat())
                layer.k((endState.value as Number).toFloat())
            }
            1, 2 -> {
                val start = (startState.value as Number).toFloat()
                val layer = scope as N_2
                layer.a(start)
                layer.x((endState.value as Number).toFloat())
            }
            3, 4 -> {
                val start = (startState.value as Number).toFloat()
                val layer = scope as N_2
                layer.a(start)
                layer.x((endState.value as Number).toFloat())
            }
            else -> {
                val start = (startState.value as Number).toFloat()
                val layer = scope as N_2
                layer.j(start)
                layer.k((startState.value as Number).toFloat())
                layer.o(u0.f_2.a((endState.value as I1.e_2).a))
                layer.e(true)
            }
        }
    }
}

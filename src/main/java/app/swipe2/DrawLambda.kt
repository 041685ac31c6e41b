/*
 * Applies brush to the scope passed to invoke. Mode 0 passes a radius of half of Y0.f_2.c of the
 * scope's h(); any other mode calls a() on the scope and then B0. invoke always returns Unit.
 */
package app.swipe2

class DrawLambda(val brush: Z0.o_2, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = value as b1.h_2
                val radius = Y0.f_2.c(scope.h()) / 2f
                scope.A0(brush, radius, scope.r0(), 1f, b1.k_2.a, null, b1.g_2.b)
            }
            else -> {
                val contentScope = value as b1.e_2
                val scope = contentScope as o1.J_2
                scope.a()
                b1.h_2.B0(scope, brush, 0L, 0L, 0f, null, 6, 62)
            }
        }
        return Unit
    }

}

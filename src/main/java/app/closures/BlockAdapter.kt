/*
 * Turns one (Any?) -> Unit object into five behaviours chosen by kind, each casting target and the
 * argument and feeding newValue into its calls. Kind 0 is the setup block that HttpClientFactory
 * passes through CallbackAdapter. Kinds 1, 2 and the fallback make b1.h_2 calls, and kind 3 places
 * a placeable. A wrong type fails at its cast with ClassCastException.
 */
package app.closures

import lambdas.StatelessLambda
import logging.LoggerConfigBlock
import timeouts.TimeoutConfigBlock

internal class BlockAdapter(val target: Any?, private val newValue: Long, private val kind: Int) :
        (Any?) -> Unit {

    constructor(newValue: Long, target: Any?, kind: Int) : this(target, newValue, kind)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val logger = target as Mc.i_2?
                val config = p1 as Fc.f_2
                config.a(Lc.M_2.d, TimeoutConfigBlock(1, newValue))
                // The logger entry is added only when target is non-null, and it goes between the
                // timeout entry and the StatelessLambda(9) entry.
                if (logger != null) {
                    config.a(Mc.q_2.e, LoggerConfigBlock(logger, 4))
                }
                config.a(Lc.B_2.b, StatelessLambda(9))
            }
            1 -> {
                val alphaState = target as H0.r1_2
                val scope = p1 as b1.h_2
                val alpha = (alphaState.value as Number).toFloat()
                b1.h_2.G(scope, newValue, 0L, 0L, alpha, null, null, 118)
            }
            2 -> {
                val color = target as Z0.s_2?
                val scope = p1 as b1.h_2
                // One value serves as both components of cornerRadius, which is reused for the
                // background and for the first and last corner arguments of the strip.
                val radius = scope.g0(8)
                val cornerRadius = app.ui6.L_2.p(radius, radius)
                val size = C.t_2.C(Y0.f_2.d(scope.h()), Y0.f_2.b(scope.h()))
                b1.h_2.r(scope, newValue, 0L, size, cornerRadius, null, 242)
                // Rounded strip along the left edge
                val path = androidx.compose.ui.graphics.a_2.i()
                path.c(
                        z.d_2.E(
                                bg.b_2.g(
                                        app.jobs.L_2.d(0.0f, 0.0f),
                                        C.t_2.C(scope.g0(4), Y0.f_2.b(scope.h()))
                                ),
                                cornerRadius,
                                0L,
                                0L,
                                cornerRadius,
                                12
                        )
                )
                // A null target falls back to Z0.s_2.h.
                b1.h_2.n(scope, path, if (color != null) color.a else Z0.s_2.h, null, 0, 60)
            }
            3 -> {
                val placeable = target as m1.c0_2
                val placementScope = p1 as m1.b0_2
                // Half the gap between h(newValue) and placeable.a, with y fixed at 0; for example
                // 100 and 40 give an x of 30.
                m1.b0_2.g(placementScope, placeable, (I1.a_2.h(newValue) - placeable.a) / 2, 0)
            }
            else -> {
                // Any kind other than 0 to 3 lands here.
                val style = target as b1.l_2
                val scope = p1 as b1.h_2
                b1.h_2.J(scope, newValue, 0.0f, 0L, style, 0, 110)
            }
        }
    }
}

/*
 * Builds a clickable element at width 150 that runs onClick, passing a resource string, a drawable
 * resource and a themed style to B4.f_2.j.
 */
package ui

import Gg.x5_2

object ClickableChip : Function3<Function0<Unit>, H0.o_2, Int, Unit> {
    override fun invoke(onClick: Function0<Unit>, composer: H0.o_2, changed: Int) {
        // When neither bit 0x2 nor 0x4 is set yet, ORs in 4 if j(onClick) returns true, else 2.
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as H0.s_2).j(onClick)) 4 else 2) else changed
        // 0x13 equal to 18 needs bits 0x10 and 0x2 set and 0x1 clear, e.g. changed 16 plus 2 gives
        // 18.
        if ((dirty and 0x13) == 18 && (composer as H0.s_2).I()) {
            (composer as H0.s_2).Y()
        } else {
            B4.f_2.j(androidx.compose.foundation.a_2.l(androidx.compose.foundation.layout.d_2.t(T0.o_2.b, 150f), false,
                onClick, 7), dc.b_2.H(2131886149, composer), 0, x5_2.c(composer).h, 0L,
                kotlin.jvm.internal.p_2.s(2131231209, composer), null, 0.0f, null, null, null, composer, 0, 0, 2004)
        }
    }
}

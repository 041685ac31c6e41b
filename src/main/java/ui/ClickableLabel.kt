/*
 * Shows a text label that runs onClick when tapped, colored from x5_2.b and styled from x5_2.c.
 */
package ui

import Gg.x5_2

import app.channel2.U3_2

object ClickableLabel : Function3<Function0<Unit>, H0.o_2, Int, Unit> {
    override fun invoke(onClick: Function0<Unit>, composer: H0.o_2, changed: Int) {
        // Bit 4 or 2 is added from j(onClick) only when the caller left both bits clear; otherwise
        // changed is used unchanged.
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as H0.s_2).j(onClick)) 4 else 2) else changed
        // Only when bits 0x10 and 0x2 are set and 0x1 is clear does I() decide whether Y() is
        // called instead of drawing.
        if ((dirty and 0x13) == 18 && (composer as H0.s_2).I()) {
            (composer as H0.s_2).Y()
        } else {
            val modifier = androidx.compose.foundation.a_2.l(T0.o_2.b, false, onClick, 7)
            val text = dc.b_2.H(2131887209, composer)
            val style = x5_2.c(composer).h
            // The final 65528 and the zeros before it go to U3_2.b along with text, modifier,
            // color and style.
            U3_2.b(text, modifier, x5_2.b(composer).c.a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                65528)
        }
    }
}

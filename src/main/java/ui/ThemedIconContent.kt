/*
 * Draws a drawable resource through androidx.compose.foundation.a_2.d, with a filter that I0.K_2.a
 * builds from 5 and a theme color.
 */
package ui

import Gg.x5_2

object ThemedIconContent : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as H0.o_2
        // Bits 0x3 equal to 2 (e.g. 6, not 3) let I() lead to Y().
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as H0.s_2).I()) {
            (composer as H0.s_2).Y()
        } else {
            val painter = kotlin.jvm.internal.p_2.s(2131231254, composer)
            androidx.compose.foundation.a_2.d(painter, null, null, null, null, 0.0f, I0.K_2.a(5, x5_2.b(composer).d.r), composer, 48, 60)
        }
        return Unit
    }
}

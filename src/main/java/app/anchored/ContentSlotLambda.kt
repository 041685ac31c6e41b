/*
 * Provides two three-argument slot bodies chosen by kind. Kind 0 builds a layout with a spacer
 * sized by ButtonPlacement.buttonSpacing, followed by the captured Function2 content. Any other
 * kind draws the captured content, cast to String, through TextComposable.render. Both branches
 * cast the second argument to the composer and never read the first.
 */
package app.anchored

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ContentSlotLambda(val content: Any?, val kind: Int) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as H0.o_2
                val base = T0.o_2.b
                // The modifier combines T0.o_2.b with ContentSlotDefaults.rowSpec. The same base
                // is reused below for the spacer.
                val modifier = t1.m_2.a(base, ContentSlotDefaults.rowSpec)
                val slot = content as Function2<*, *, *>
                val impl = composer as H0.s_2
                // Inlined layout: a fixed-width spacer followed by the slot content.
                impl.f0(693286680)
                val measurePolicy = n0.q0_2.a(n0.o_2.a, T0.b_2.v, impl)
                impl.f0(-1323940314)
                val compoundKey = impl.P
                val localMap = impl.o()
                val constructor = o1.k_2.b
                val skippable = androidx.compose.ui.layout.a_2.k(modifier)
                if (impl.a !is H0.f_2) {
                    wa.o_2.r()
                }
                impl.i0()
                if (impl.O) {
                    impl.n(constructor)
                } else {
                    impl.r0()
                }
                Y7.b_2.n0(impl, measurePolicy, o1.k_2.f)
                Y7.b_2.n0(impl, localMap, o1.k_2.e)
                val setKeyHash = o1.k_2.i
                if (impl.O || impl.T() != compoundKey) {
                    wa.e_2.i(compoundKey, impl, compoundKey, setKeyHash)
                }
                wa.e_2.j(0, skippable, H0.Q0_2(impl), impl, 2058660585)
                androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.d_2.t(base, ButtonPlacement.buttonSpacing),
                    impl
                )
                androidx.activity.h_2.x(slot, impl, 0, false, true)
                impl.s(false)
                impl.s(false)
            }
            else -> {
                val composer = p2 as H0.o_2
                // Masking with 0x11 keeps bits 0 and 4 of the third argument. The text is skipped
                // in favour of Y() only when the result is exactly 16 and I() is true. For
                // example, 16 masks to 16 and may skip, while 17 masks to 17 and always draws.
                if (((p3 as Number).toInt() and 0x11) == 16 && (composer as H0.s_2).I()) {
                    composer.Y()
                } else {
                    // The string content and the composer are the only non-default inputs.
                    TextComposable.render(content as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
        }
    }
}

/*
 * Acts as a composable lambda in one of two modes, fixed by the public constructor used. Given a
 * modifier, it draws an icon with a clickable modifier built from the click action it receives.
 * Given a modifier transform, it applies that transform only while enabled. The private primary
 * constructor keeps kind in step with the type of function, which each branch casts back.
 */
package app.swipe2

import app.theme.LoopTheme
import util.ComposerHelpers

class ClickableLambda private constructor(val kind: Int, val enabled: Boolean, val function: Any) : (Any?, Any?, Any?) -> Any? {

        constructor(function: T0.r_2, enabled: Boolean) : this(0, enabled, function)

        constructor(function: Function1<T0.r_2, T0.r_2>, enabled: Boolean) : this(1, enabled, function)

        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
            0 -> {
                val selectableClickable = p1 as Function0<*>
                val composer = p2 as H0.o_2
                val flags = (p3 as Number).toInt()
                // Only p1's slot (0b0110) is filled here. For example, flags 16 with j false gives
                // 18, which passes the check below; with j true it gives 20, which does not.
                val dirty = if (flags and 0b0110 == 0) {
                    flags or if ((composer as H0.s_2).j(selectableClickable)) 0b0100 else 0b0010
                } else {
                    flags
                }
                if (dirty and 0b0001_0011 == 0b0001_0010 && (composer as H0.s_2).I()) {
                    (composer as H0.s_2).Y()
                } else {
                    val mod = androidx.compose.foundation.a_2.l(function as T0.r_2, enabled, selectableClickable, 6)
                    val painter = kotlin.jvm.internal.p_2.s(2131231393, composer)
                    val color: Long
                    // enabled picks the active or inactive icon color from LoopTheme, each lookup
                    // bracketed by its own e0 key and s(false).
                    if (enabled) {
                        val group = composer as H0.s_2
                        group.e0(158279606)
                        color = LoopTheme.getLoopColors(group).iconColors.active
                        group.s(false)
                    } else {
                        if (enabled) {
                            throw ComposerHelpers.invalidBranch(composer as H0.s_2, 158276938, false)
                        }
                        val group = composer as H0.s_2
                        group.e0(158282046)
                        color = LoopTheme.getLoopColors(group).iconColors.inactive
                        group.s(false)
                    }
                    app.channel2.F1_2.b(painter, null, mod, color, composer, 48, 0)
                }
                Unit
            }
            else -> {
                val hallBrush = p1 as T0.r_2
                val composer = p2 as H0.o_2
                (p3 as Number).toInt()
                val group = composer as H0.s_2
                group.e0(271302175)
                // When disabled, the transform is never called and hallBrush is combined with
                // T0.o_2.b instead.
                val modifier = hallBrush.k(if (enabled) (function as Function1<T0.r_2, T0.r_2>)(hallBrush) else T0.o_2.b)
                group.s(false)
                modifier
            }
        }
}

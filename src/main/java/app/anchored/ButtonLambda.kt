/*
 * Captures every argument of a ButtonPlacement.render call and replays that call with whichever
 * composer it is invoked with.
 */
package app.anchored

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ButtonLambda(val primaryAction: Function2<*, *, *>, val secondaryAction: Function2<*, *, *>, val onDismiss: Function0<*>, val modifier: T0.r_2, val enabled: Boolean, val shape: Z0.Q_2, val containerColor: Long, val contentColor: Long, val params: ButtonParams, val interactions: m0.m_2, val changed: Int, val defaults: Int) : Lambda<Unit>(2), Function2<H0.o_2, Int, Unit> {
    override fun invoke(p1: H0.o_2, p2: Int) {
        // The incoming int is ignored. Changed gets bit 0 set before passing through H0.t_2.s,
        // while defaults is passed as stored.
        ButtonPlacement.render(primaryAction, secondaryAction, onDismiss, modifier, enabled, shape, containerColor, contentColor, params, interactions, p1, H0.t_2.s(changed or 1), defaults)
    }
}

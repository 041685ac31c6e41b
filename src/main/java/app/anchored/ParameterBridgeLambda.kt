/*
 * Holds the fourteen content arguments and two changed words of an ActionChannel.render call, and
 * replays them with the supplied composer.
 */
package app.anchored

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ParameterBridgeLambda(
    val modifier: T0.r_2,
    val header: Function2<*, *, *>,
    val body: Function3<*, *, *, *>,
    val footer: Function2<*, *, *>,
    val leadingSlot: Function2<*, *, *>,
    val trailingSlot: Function2<*, *, *>,
    val overlaySlot: Function2<*, *, *>,
    val actionSlot: Function2<*, *, *>,
    val enabled: Boolean,
    val fraction: Float,
    val onChange: Function1<*, *>,
    val indicatorSlot: Function2<*, *, *>,
    val backgroundSlot: Function2<*, *, *>,
    val insets: n0.h0_2,
    val changed: Int,
    val changed1: Int
) : Lambda<Unit>(2), Function2<H0.o_2, Int, Unit> {
    override fun invoke(p1: H0.o_2, p2: Int) {
        // Only the first changed word gets bit 0 set. The second word, changed1, goes through
        // H0.t_2.s as stored, and p2 is never read.
        ActionChannel.render(
            modifier, header, body, footer, leadingSlot, trailingSlot, overlaySlot, actionSlot, enabled, fraction,
            onChange, indicatorSlot, backgroundSlot, insets, p1, H0.t_2.s(changed or 1), H0.t_2.s(changed1)
        )
    }
}

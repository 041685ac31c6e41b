/*
 * Composes a single clickable surface around the content lambda. On a pass that cannot be skipped,
 * it chains the minimum interactive size, the surface colour, shape and shadow, and the click
 * handling with a ripple onto modifier. It then emits one layout node with that chain and composes
 * content inside it. The composer calls must keep their order, because each node and group that is
 * opened has to be closed in sequence.
 */
package app.anchored

import androidx.compose.material3.MinimumInteractiveModifier

class AnchoredSheetContent(
    val modifier: T0.r_2,
    val shape: Z0.Q_2,
    val color: Long,
    val minTouchTargetSize: Float,
    val duration: j0.x_2,
    val isPressed: Boolean,
    val indication: m0.m_2,
    val visibleRange: Boolean,
    val style: () -> Unit,
    val scaleX: Float,
    content: P0.m_2
) : (H0.o_2, Int) -> Unit {
    val content: Function2<*, *, *> = content

    override fun invoke(composer: H0.o_2, changed: Int) {
        // In the changed bitmask, a low two-bit value of 2 means no argument differs. If
        // composer.I() also allows skipping, Y() keeps the earlier output and nothing below runs.
        if ((changed and 3) == 2 && (composer as H0.s_2).I()) {
            composer.Y()
        } else {
            val sized = modifier.k(MinimumInteractiveModifier.b)
            val surfaceColor = F0.w4_2.e(color, minTouchTargetSize, composer)
            val c = composer as H0.s_2
            val density = c.m(p1.s0_2.e) as I1.b_2
            // scaleX is converted through the density read from the composition locals; the
            // resulting pixel value is the shadow passed to the surface.
            val shadowPx = density.g0(scaleX)
            val surface = F0.w4_2.d(sized, shape, surfaceColor, duration, shadowPx)
            val ripple = E0.v_2.a(false, 0.0f, 0L, c, 0, 7)
            val clickable = app.ui6.L_2.w0(surface, isPressed, indication, ripple, visibleRange, null, style)
            c.f0(733328855)
            val measurePolicy = n0.u_2.c(T0.b_2.a, true, c)
            c.f0(-1323940314)
            val hash = c.P
            val locals = c.o()
            val factory = o1.k_2.b
            val materializer = androidx.compose.ui.layout.a_2.k(clickable)
            // The node can only be emitted through an applier of type H0.f_2; any other applier
            // throws before the composer state is touched.
            if (c.a !is H0.f_2) {
                wa.o_2.r()
                throw NullPointerException()
            }
            c.i0()
            // When O is set, the composer is inserting new content and creates the node from
            // factory; otherwise it reuses the existing node through r0.
            if (c.O) {
                c.n(factory)
            } else {
                c.r0()
            }
            Y7.b_2.n0(c, measurePolicy, o1.k_2.f)
            Y7.b_2.n0(c, locals, o1.k_2.e)
            val setHash = o1.k_2.i
            // The hash is written on insertion, or when the stored value no longer equals the
            // current one, so unchanged nodes avoid the update.
            if (c.O || c.T() != hash) {
                wa.e_2.i(hash, c, hash, setHash)
            }
            wa.e_2.j(0, materializer, H0.Q0_2(c), c, 2058660585)
            androidx.activity.h_2.x(content, c, 0, false, true)
            // These two calls end the last open groups; dropping either would leave the composer's
            // nesting unbalanced.
            c.s(false)
            c.s(false)
        }
    }
}

/*
 * Draws a circular clickable button with an icon, plus a badge shown through c_2.d only while
 * matchCount is above zero. invoke opens an outer box and nests the ring-and-fill button box with
 * its 24-sized icon inside it. It then closes the button box and passes the visible flag, both
 * transitions and the badge content to c_2.d. Three modifiers are kept in composer slots. The
 * button modifier is rebuilt whenever either color changes. The icon and offset modifiers are
 * built only while their slot still holds the n_2.a marker.
 */
package app.chat.ui

import H0.Q0_2
import H0.o_2
import H0.s_2
import app.theme.AppTheme
import app.theme.Dimens
import app.animation.J_2
import app.animation.b0_2
import app.animation.c0_2
import kotlin.Function3

class BadgeOverlay(
    @JvmField val innerColor: Long,
    @JvmField val outerColor: Long,
    @JvmField val matchCount: Int,
    @JvmField val enterTransition: b0_2,
    @JvmField val exitTransition: c0_2,
    @JvmField val onClick: () -> Unit,
) : Function3<J_2, o_2, Int, Unit> {

    override fun invoke(
        arg: J_2,
        composer: o_2,
        changed: Int,
    ) {
        val center = T0.b_2.e
        val composerImpl = composer as s_2
        composerImpl.f0(733328855)
        val modifier = T0.o_2.b
        val measurePolicy = n0.u_2.c(center, false, composerImpl)
        composerImpl.f0(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.o()
        val constructor = o1.k_2.b
        val content = androidx.compose.ui.layout.a_2.k(modifier)
        // When the composer's a is not an f_2, wa.o_2.r() runs and a NullPointerException is
        // thrown, so no box is emitted. The inner box at 160 reuses this same result.
        val hasApplier = composerImpl.a is H0.f_2
        if (!hasApplier) {
            wa.o_2.r()
            throw NullPointerException()
        }
        composerImpl.i0()
        // On the O path the node comes from constructor; otherwise r0() is called instead.
        if (composerImpl.O) {
            composerImpl.n(constructor)
        } else {
            composerImpl.r0()
        }
        val setMeasurePolicy = o1.k_2.f
        Y7.b_2.n0(composerImpl, measurePolicy, setMeasurePolicy)
        val setLocalMap = o1.k_2.e
        Y7.b_2.n0(composerImpl, localMap, setLocalMap)
        val setCompositeKeyHash = o1.k_2.i
        // The key hash is written on the O path, or when the value read by T() differs from P
        // captured above.
        if (composerImpl.O || composerImpl.T() != compositeKeyHash) {
            wa.e_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        wa.e_2.j(0, content, Q0_2(composerImpl), composerImpl, 2058660585)
        composerImpl.e0(772844963)
        val inner = innerColor
        val innerChanged = composerImpl.g(inner)
        val outer = outerColor
        // `or` does not short-circuit, so g is called on both colors every time; a change in
        // either one sets colorsChanged.
        val colorsChanged = innerChanged or composerImpl.g(outer)
        var cachedButtonModifier = composerImpl.T()
        val empty = H0.n_2.a
        // The modifier is rebuilt only when a color changed or the slot holds the n_2.a marker;
        // otherwise the stored one is reused. onClick is not part of this check, so a new onClick
        // alone keeps the stored modifier.
        if (colorsChanged || cachedButtonModifier === empty) {
            val sized = androidx.compose.foundation.layout.d_2.p(modifier, BadgeDimensions.buttonSize)
            val circle = u0.f_2.a
            // Circular button: outer ring color, clipped and clickable, then the padded inner fill
            cachedButtonModifier = androidx.compose.foundation.a_2.f(
                androidx.compose.foundation.layout.a_2.v(
                    androidx.compose.foundation.a_2.l(
                        androidx.compose.ui.draw.a_2.b(
                            androidx.compose.foundation.a_2.f(sized, outer, circle),
                            circle
                        ),
                        false,
                        onClick,
                        7
                    ),
                    BadgeDimensions.ringWidth
                ),
                inner,
                circle
            )
            // Storing it with o0 makes the next pass's T() return this modifier.
            composerImpl.o0(cachedButtonModifier)
        }
        val buttonModifier = cachedButtonModifier as T0.r_2
        composerImpl.s(false)
        composerImpl.f0(733328855)
        val buttonMeasurePolicy = n0.u_2.c(center, false, composerImpl)
        composerImpl.f0(-1323940314)
        val buttonKeyHash = composerImpl.P
        val buttonLocalMap = composerImpl.o()
        val buttonContent = androidx.compose.ui.layout.a_2.k(buttonModifier)
        if (!hasApplier) {
            wa.o_2.r()
            throw NullPointerException()
        }
        composerImpl.i0()
        if (composerImpl.O) {
            composerImpl.n(constructor)
        } else {
            composerImpl.r0()
        }
        Y7.b_2.n0(composerImpl, buttonMeasurePolicy, setMeasurePolicy)
        Y7.b_2.n0(composerImpl, buttonLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.T() != buttonKeyHash) {
            wa.e_2.i(buttonKeyHash, composerImpl, buttonKeyHash, setCompositeKeyHash)
        }
        wa.e_2.j(0, buttonContent, Q0_2(composerImpl), composerImpl, 2058660585)
        composerImpl.e0(602763233)
        var cachedIconModifier = composerImpl.T()
        // This modifier depends on no parameter, so it is built once and then kept.
        if (cachedIconModifier === empty) {
            cachedIconModifier = androidx.compose.foundation.layout.d_2.p(modifier, 24f)
            composerImpl.o0(cachedIconModifier)
        }
        val iconModifier = cachedIconModifier as T0.r_2
        composerImpl.s(false)
        val icon = d9.b_2.i0()
        Z0.l_2.d
        androidx.compose.foundation.a_2.d(
            icon,
            null,
            iconModifier,
            null,
            null,
            0.0f,
            I0.K_2.a(
                5,
                AppTheme
                    .colors(
                        composerImpl
                    )
                    .accent
                    .content
            ),
            composerImpl,
            432,
            56
        )
        // This ends the button box, so the badge that follows is emitted in the outer box.
        wa.e_2.l(composerImpl, false, true, false, false)
        composerImpl.e0(772875381)
        var cachedOffsetModifier = composerImpl.T()
        if (cachedOffsetModifier === empty) {
            // The badge is shifted by the negated horizontal and vertical spacing from Dimens.
            cachedOffsetModifier = androidx.compose.foundation.layout.a_2.s(
                modifier,
                -Dimens.horizontalSpacing,
                -Dimens.verticalSpacing
            )
            composerImpl.o0(cachedOffsetModifier)
        }
        val offsetModifier = cachedOffsetModifier as T0.r_2
        composerImpl.s(false)
        val count = matchCount
        // A count of 3 shows the badge; 0 or any negative count hides it.
        val visible = count > 0
        // Kind 0 receives the count as its index and forwards it to ComposeSlot(index, 3).
        val badgeContent = P0.n_2.c(69253141, AnimatedKindContent(count, 0), composerImpl)
        com.facebook.imagepipeline.nativecode.c_2.d(
            visible,
            offsetModifier,
            enterTransition,
            exitTransition,
            null,
            badgeContent,
            composerImpl,
            200112,
            16
        )
        // This closes the outer box opened at the start of invoke.
        wa.e_2.l(composerImpl, false, true, false, false)
    }
}

/*
 * Draws a column holding two rows, and each row is an icon followed by a text label in the theme's
 * label style. The column and each row are built with the same steps: pick a measure policy,
 * capture a key hash and the current locals, check the applier, make or reuse a node, then write
 * the policy, locals and hash before the content runs. Both rows share one arrangement, one
 * vertical alignment, the icon and text modifiers and a single tint. Only the row modifier and the
 * resource ids differ between them.
 */
package app.channels.ui

import F0.n2_2
import H0.Q0_2
import n0.q0_2
import theme.AppTheme
import app.channel2.U3_2

class AnimatedVisibilityColumns(
    @JvmField val columnModifier: T0.r_2,
    @JvmField val firstRowModifier: T0.r_2,
    @JvmField val secondRowModifier: T0.r_2,
    @JvmField val iconModifier: T0.r_2,
    @JvmField val tint: Long,
    @JvmField val textModifier: T0.r_2
) : Function3<app.animation.J_2, H0.o_2, Int, Unit> {
    override fun invoke(visibilityScope: app.animation.J_2, composer: H0.o_2, changed: Int) {
        val columnArrangement = n0.o_2.e
        val composerImpl = composer as H0.s_2
        composerImpl.f0(-483455358)
        // The column's measure policy comes from arrangement n0.o_2.e and alignment T0.b_2.X, and
        // it is written into the column node a few steps below.
        val columnPolicy = n0.z_2.a(columnArrangement, T0.b_2.X, composerImpl)
        composerImpl.f0(-1323940314)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.o()
        val nodeFactory = o1.k_2.b
        val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
        // This is checked once and reused by both rows, so all three blocks throw the same way
        // when the applier is not an H0.f_2.
        val validApplier = composerImpl.a is H0.f_2
        if (!validApplier) {
            // Reports an unexpected applier; never returns
            wa.o_2.r()
            throw NullPointerException()
        }
        composerImpl.i0()
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.r0()
        }
        val setMeasurePolicy = o1.k_2.f
        Y7.b_2.n0(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = o1.k_2.e
        Y7.b_2.n0(composerImpl, columnLocals, setLocals)
        val setKeyHash = o1.k_2.i
        // The hash is written when O is set or when T() differs from the value captured before the
        // node step; otherwise the write is left out.
        if (composerImpl.O || composerImpl.T() != columnKeyHash) {
            wa.e_2.i(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        wa.e_2.j(0, columnContent, Q0_2(composerImpl), composerImpl, 2058660585)

        val verticalAlignment = T0.b_2.w
        composerImpl.f0(693286680)
        val rowArrangement = n0.o_2.a
        // Both rows build their policy from the same rowArrangement and verticalAlignment, and the
        // second row calls q0_2.a again rather than reusing this one.
        val firstRowPolicy = q0_2.a(rowArrangement, verticalAlignment, composerImpl)
        composerImpl.f0(-1323940314)
        val firstRowKeyHash = composerImpl.P
        val firstRowLocals = composerImpl.o()
        val firstRowContent = androidx.compose.ui.layout.a_2.k(firstRowModifier)
        if (!validApplier) {
            wa.o_2.r()
            throw NullPointerException()
        }
        composerImpl.i0()
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.r0()
        }
        Y7.b_2.n0(composerImpl, firstRowPolicy, setMeasurePolicy)
        Y7.b_2.n0(composerImpl, firstRowLocals, setLocals)
        if (composerImpl.O || composerImpl.T() != firstRowKeyHash) {
            wa.e_2.i(firstRowKeyHash, composerImpl, firstRowKeyHash, setKeyHash)
        }
        wa.e_2.j(0, firstRowContent, Q0_2(composerImpl), composerImpl, 2058660585)
        val firstIcon = kotlin.jvm.internal.p_2.s(2131231410, composerImpl)
        val iconModifier = iconModifier
        val tint = tint
        // The icon and the label after it take the same tint, so one color value sets both.
        n2_2.b(firstIcon, null, iconModifier, tint, composerImpl, 432, 0)
        val firstStyle = AppTheme.typography(composerImpl).labelStyle
        val firstLabel = dc.b_2.H(2131887023, composerImpl)
        val textModifier = textModifier
        U3_2.b(
            firstLabel, textModifier, tint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            firstStyle, composerImpl, 48, 0, 65528
        )
        // This call follows the first row's content, and the two matching calls at the end follow
        // the second row and then the column, so each of the three block setups above is paired
        // with one call.
        wa.e_2.l(composerImpl, false, true, false, false)

        composerImpl.f0(693286680)
        val secondRowPolicy = q0_2.a(rowArrangement, verticalAlignment, composerImpl)
        composerImpl.f0(-1323940314)
        val secondRowKeyHash = composerImpl.P
        val secondRowLocals = composerImpl.o()
        val secondRowContent = androidx.compose.ui.layout.a_2.k(secondRowModifier)
        if (!validApplier) {
            wa.o_2.r()
            throw NullPointerException()
        }
        composerImpl.i0()
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.r0()
        }
        Y7.b_2.n0(composerImpl, secondRowPolicy, setMeasurePolicy)
        Y7.b_2.n0(composerImpl, secondRowLocals, setLocals)
        if (composerImpl.O || composerImpl.T() != secondRowKeyHash) {
            wa.e_2.i(secondRowKeyHash, composerImpl, secondRowKeyHash, setKeyHash)
        }
        wa.e_2.j(0, secondRowContent, Q0_2(composerImpl), composerImpl, 2058660585)
        n2_2.b(kotlin.jvm.internal.p_2.s(2131231272, composerImpl), null, iconModifier, tint, composerImpl, 432, 0)
        val secondStyle = AppTheme.typography(composerImpl).labelStyle
        U3_2.b(
            dc.b_2.H(2131886445, composerImpl), textModifier, tint, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, secondStyle, composerImpl, 48, 0, 65528
        )
        wa.e_2.l(composerImpl, false, true, false, false)
        wa.e_2.l(composerImpl, false, true, false, false)
    }
}

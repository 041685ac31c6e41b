/*
 * Builds the header for one swipe list view and picks between two layouts on the isVisible flag
 * passed to invoke. When isVisible is false it lays out a single row: a navigation button, a
 * spacer, then optional leading and trailing buttons. When isVisible is true it lays out a column
 * holding a divider, a spacer and a row of action icons. An optional dropdown anchor and an
 * ActionButton follow the icons in that row. All inputs arrive through the constructor and are
 * only read, never changed. The class also holds no state between calls.
 */
package app.swipe2

import H0.Q0_2
import app.components.ListDivider
import app.header.ActionIconButton
import app.header.IconTextButton
import app.header.NavigationIconButton
import app.state.ArgumentProviderLambda
import app.theme.ColorPalette3
import app.theme.Dimens
import app.ui.util2.ActionButton
import app.widgets.DropdownAnchor
import app.widgets.HeaderSpacer
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function4
import n0.j0_2
import n0.q0_2
import n0.s0_2
import app.channel2.F1_2

/**
 * The constructor fields are fixed per instance and hold the only inputs besides the invoke
 * parameters. modifier always goes to the innermost row. actionModifier is shared by every action
 * icon. enabled reaches only the dropdown icon and the ActionButton. onLongClick and state are
 * used only when onThirdAction is non-null.
 */
class AnimatedRevealContent(
    val modifier: T0.r_2, val horizontalPadding: Float, val onIconClick: Function0<Unit>,
    val showIcon: Boolean, val leadingContent: Function0<Unit>,
    val trailingContent: Function0<Unit>?, val actionModifier: T0.r_2,
    val onActionClick: Function0<Unit>, val onFirstAction: Function0<Unit>?,
    val onSecondAction: Function0<Unit>?, val onThirdAction: Function0<Unit>?,
    val enabled: Boolean, val onDismiss: Function0<Unit>, val state: ArgumentProviderLambda, val onLongClick: Function0<Unit>
) : Function4<h0.q_2, Boolean, H0.o_2, Int, Unit> {
    /**
     * The scope parameter is never read. The whole result depends on isVisible and the constructor
     * fields.
     */
    override fun invoke(scope: h0.q_2, isVisible: Boolean, composer: H0.o_2, changed: Int) {
        val rowScope = s0_2.a
        val centerVertically = T0.b_2.w
        val modifierCompanion = T0.o_2.b
        val outerModifier = modifier
        // This branch and the expanded one open with different e0 keys, 1810518211 and 1811343369.
        // Each branch closes its own e0 with s(false) before returning.
        if (!isVisible) {
            // Collapsed state: a single row of header buttons
            val composerImpl = composer as H0.s_2
            composerImpl.e0(1810518211)
            val arrangement = n0.o_2.h(Dimens.itemSpacing)
            composerImpl.f0(693286680)
            val rowPolicy = q0_2.a(arrangement, centerVertically, composerImpl)
            composerImpl.f0(-1323940314)
            val keyHash = composerImpl.P
            val localMap = composerImpl.o()
            val constructor = o1.k_2.b
            // modifier is applied to this row, not to an outer container. In the expanded branch
            // it likewise lands on the inner row, never on the column.
            val rowContent = androidx.compose.ui.layout.a_2.k(outerModifier)
            // Layout continues only when composerImpl.a is an H0.f_2. Otherwise the code throws
            // right after wa.o_2.r().
            if (composerImpl.a !is H0.f_2) {
                wa.o_2.r()
                throw NullPointerException()
            }
            composerImpl.i0()
            if (composerImpl.O) {
                composerImpl.n(constructor)
            } else {
                composerImpl.r0()
            }
            Y7.b_2.n0(composerImpl, rowPolicy, o1.k_2.f)
            Y7.b_2.n0(composerImpl, localMap, o1.k_2.e)
            val setKeyHash = o1.k_2.i
            if (composerImpl.O || composerImpl.T() != keyHash) {
                wa.e_2.i(keyHash, composerImpl, keyHash, setKeyHash)
            }
            wa.e_2.j(0, rowContent, Q0_2(composerImpl), composerImpl, 2058660585)
            // Only the first padding value is horizontalPadding and the other three are zero.
            // Changing that argument moves only the navigation button.
            NavigationIconButton(
                androidx.compose.foundation.layout.a_2.z(modifierCompanion, horizontalPadding, 0.0f, 0.0f, 0.0f, 14),
                onIconClick, composerImpl, 0, 0
            )
            // This element sits between the navigation button and the optional buttons, and is
            // built from rowScope.a with 1.0f and true. Moving it changes which side of the row
            // the optional buttons end up on.
            androidx.compose.foundation.layout.a_2.d(rowScope.a(modifierCompanion, 1.0f, true), composerImpl)
            composerImpl.e0(979160552)
            // The test is inverted: the leading ActionIconButton appears only when showIcon is
            // false.
            if (!showIcon) {
                ActionIconButton(leadingContent, composerImpl, 0)
            }
            composerImpl.s(false)
            composerImpl.e0(979163461)
            val trailing = trailingContent
            // A null trailingContent simply leaves the trailing button out. The e0(979163461)
            // opened above is still closed, by the wa.e_2.l and s(false) calls below.
            if (trailing != null) {
                IconTextButton(trailing, composerImpl, 0)
            }
            wa.e_2.l(composerImpl, false, false, true, false)
            composerImpl.s(false)
            composerImpl.s(false)
        } else {
            if (!isVisible) {
                throw Ua.s_2.s(composer as H0.s_2, 1998069097, false)
            }
            // Expanded state: divider, spacer and the row of actions in a column
            val composerImpl = composer as H0.s_2
            composerImpl.e0(1811343369)
            composerImpl.f0(-483455358)
            val columnPolicy = n0.z_2.a(n0.o_2.c, T0.b_2.X, composerImpl)
            composerImpl.f0(-1323940314)
            val columnKeyHash = composerImpl.P
            val columnLocalMap = composerImpl.o()
            val constructor = o1.k_2.b
            // The column is built from the bare modifierCompanion. Its size and placement come
            // from its own policy, and the caller's modifier goes one level deeper.
            val columnContent = androidx.compose.ui.layout.a_2.k(modifierCompanion)
            val validApplier = composerImpl.a is H0.f_2
            if (!validApplier) {
                wa.o_2.r()
                throw NullPointerException()
            }
            composerImpl.i0()
            if (composerImpl.O) {
                composerImpl.n(constructor)
            } else {
                composerImpl.r0()
            }
            val setPolicy = o1.k_2.f
            Y7.b_2.n0(composerImpl, columnPolicy, setPolicy)
            val setLocalMap = o1.k_2.e
            Y7.b_2.n0(composerImpl, columnLocalMap, setLocalMap)
            val setKeyHash = o1.k_2.i
            if (composerImpl.O || composerImpl.T() != columnKeyHash) {
                wa.e_2.i(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            wa.e_2.j(0, columnContent, Q0_2(composerImpl), composerImpl, 2058660585)
            // The divider and HeaderSpacer always come before the action row, so the row sits
            // below them in the column.
            ListDivider(null, 0.0f, 0L, composerImpl, 0, 7)
            HeaderSpacer(composerImpl, 0)
            val arrangement = n0.o_2.h(Dimens.actionSpacing)
            composerImpl.f0(693286680)
            val rowPolicy = q0_2.a(arrangement, centerVertically, composerImpl)
            composerImpl.f0(-1323940314)
            val rowKeyHash = composerImpl.P
            val rowLocalMap = composerImpl.o()
            val rowContent = androidx.compose.ui.layout.a_2.k(outerModifier)
            if (!validApplier) {
                wa.o_2.r()
                throw NullPointerException()
            }
            composerImpl.i0()
            if (composerImpl.O) {
                composerImpl.n(constructor)
            } else {
                composerImpl.r0()
            }
            Y7.b_2.n0(composerImpl, rowPolicy, setPolicy)
            Y7.b_2.n0(composerImpl, rowLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.T() != rowKeyHash) {
                wa.e_2.i(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            wa.e_2.j(0, rowContent, Q0_2(composerImpl), composerImpl, 2058660585)
            val actionMod = actionModifier
            // The first icon always appears and calls onActionClick. Every icon in this row is
            // built from the same actionMod and uses ColorPalette3.iconTint.
            val firstIconModifier = androidx.compose.foundation.a_2.l(actionMod, false, onActionClick, 7)
            val painter = kotlin.jvm.internal.p_2.s(2131231271, composerImpl)
            val tint = ColorPalette3.iconTint
            F1_2.b(painter, null, firstIconModifier, tint, composerImpl, 3120, 0)

            // Each optional icon sits inside its own e0/s(false) pair, and s(false) runs even when
            // the callback is null. Drop an icon by nulling its callback, never by removing the
            // pair.
            composerImpl.e0(-2066838331)
            val firstAction = onFirstAction
            if (firstAction != null) {
                val clickModifier = androidx.compose.foundation.a_2.l(actionMod, false, firstAction, 7)
                F1_2.b(kotlin.jvm.internal.p_2.s(2131231417, composerImpl), null, clickModifier, tint, composerImpl, 3120, 0)
            }
            composerImpl.s(false)
            composerImpl.e0(-2066820924)
            val secondAction = onSecondAction
            if (secondAction != null) {
                val clickModifier = androidx.compose.foundation.a_2.l(actionMod, false, secondAction, 7)
                F1_2.b(kotlin.jvm.internal.p_2.s(2131231406, composerImpl), null, clickModifier, tint, composerImpl, 3120, 0)
            }
            composerImpl.s(false)
            composerImpl.e0(-2066802817)
            val thirdAction = onThirdAction
            val isEnabled = enabled
            // DropdownAnchor appears only when onThirdAction is non-null. It gets state, that
            // callback, onLongClick and an icon wrapping MenuIconContent with actionMod and
            // enabled.
            if (thirdAction != null) {
                val menuIcon = P0.n_2.c(-328421568, MenuIconContent(actionMod, isEnabled), composerImpl)
                DropdownAnchor(state, thirdAction, onLongClick, menuIcon, composerImpl, 3072)
            }
            composerImpl.s(false)
            androidx.compose.foundation.layout.a_2.d(rowScope.a(modifierCompanion, 1.0f, true), composerImpl)
            val label = dc.b_2.H(2131887207, composerImpl)
            val horizontal = Dimens.paddingLarge
            val vertical = Dimens.paddingMedium
            // The padding passes paddingLarge twice and paddingMedium twice, in the order
            // horizontal, vertical, horizontal, vertical. enabled gates this button, and onDismiss
            // is its click callback.
            ActionButton(
                null, label, 0L, 0L, 0L, 0L, null, 0.0f, null,
                j0_2(horizontal, vertical, horizontal, vertical), null, null, isEnabled, false, null, onDismiss,
                composerImpl, 805306368, 0, 28157
            )
            // These two identical calls match the two layouts opened in this branch, the row
            // inside the column. The collapsed branch opens only one layout and makes a single
            // call.
            wa.e_2.l(composerImpl, false, true, false, false)
            wa.e_2.l(composerImpl, false, true, false, false)
            composerImpl.s(false)
        }
    }

}

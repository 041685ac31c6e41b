/*
 * Shows a floating action button with a label and an icon, expanded only while the visible state
 * is true and hideCheck returns false. Its color comes from colorState and its shape from the
 * theme. The click handler is a FabClickAction kept in the composer slot and rebuilt when its
 * inputs change.
 */
package app.channels.ui

import F0.l2_2
import buttons.FabIcon
import components.FabClickAction
import components.FabLabel
import theme.ThemeValues

class BottomBarFabVisibility(
    @JvmField val hideCheck: () -> Boolean,
    @JvmField val enabledState: H0.l0_2<*>,
    @JvmField val onClick: () -> Unit,
    @JvmField val onLongClick: () -> Unit,
    @JvmField val visibleState: H0.l0_2<*>,
    @JvmField val colorState: H0.r1_2<*>,
    @JvmField val containerColor: Long,
    @JvmField val contentModifier: T0.r_2
) : Function3<app.animation.J_2, H0.o_2, Int, Unit> {
    override fun invoke(visibilityScope: app.animation.J_2, composer: H0.o_2, changed: Int) {
        val buttonModifier = com.bumptech.glide.f_2.s0(T0.o_2.b, "HomeScreenNewButton")
        val color = (colorState.value as Z0.s_2).a
        val visible = visibleState
        // For example, visible true with hideCheck false gives expanded true, while if hideCheck
        // returns true the button stays collapsed whatever the state holds.
        val expanded = (visible.value as Boolean) && !hideCheck()
        val shape = ThemeValues.fabShape
        val containerColor = containerColor
        val label = P0.n_2.c(-377066920, FabLabel(4, containerColor), composer)
        val contentModifier = contentModifier
        val icon = P0.n_2.c(824074423, FabIcon(contentModifier, containerColor, 3), composer)
        val composerImpl = composer as H0.s_2
        composerImpl.e0(-1508647119)
        // Uses or rather than || so every h check runs on each call, whichever input changed.
        val keysChanged = composerImpl.h(enabledState) or composerImpl.h(onClick) or composerImpl.h(onLongClick)
        val invalid = composerImpl.h(visible) or keysChanged
        var clickAction = composerImpl.T()
        if (invalid || clickAction === H0.n_2.a) {
            clickAction = FabClickAction(onClick, onLongClick, enabledState, visibleState, 7)
            composerImpl.o0(clickAction)
        }
        val onFabClick = clickAction as Function0<*>
        composerImpl.s(false)
        l2_2.a(label, icon, onFabClick, buttonModifier, expanded, shape, color, 0L, null, null, composerImpl, 199734, 896)
    }
}

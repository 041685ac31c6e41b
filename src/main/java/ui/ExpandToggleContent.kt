/*
 * Renders an expandable control: kind 1 builds a padded box holding a toggle icon and a panel
 * shown through d9.b_2.t, and gives that panel a kind-0 instance of this class as content. Kind 0
 * passes expand and collapse actions to Ua.g_2.a. Both kinds share one expanded holder, host and
 * two callbacks, so icon, panel and buttons all act on one flag.
 */
package ui

import F0.n2_2

import Gg.x5_2

import H0.Q0_2
import H0.l0_2

// Kind 1 draws the toggle icon and the floating panel, kind 0 the expand and collapse buttons inside that panel.
class ExpandToggleContent : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructor and read in render to pick a branch.
     */
    @JvmField val kind: Int
    @JvmField val expanded: l0_2<Boolean>
    @JvmField val host: Qg.f0_2
    @JvmField val onExpand: () -> Unit
    @JvmField val onCollapse: () -> Unit

    /**
     * Parameter order alone selects the kind: expanded first gives kind 1, host first gives kind
     * 0.
     */
    constructor(expanded: l0_2<Boolean>, host: Qg.f0_2, onExpand: () -> Unit, onCollapse: () -> Unit) {
        kind = 1
        this.expanded = expanded
        this.host = host
        this.onExpand = onExpand
        this.onCollapse = onCollapse
    }

    constructor(host: Qg.f0_2, expanded: l0_2<Boolean>, onExpand: () -> Unit, onCollapse: () -> Unit) {
        kind = 0
        this.host = host
        this.expanded = expanded
        this.onExpand = onExpand
        this.onCollapse = onCollapse
    }

    fun render(composer: H0.o_2, changed: Int) {
        // Identity sentinel: a T() result equal to it means nothing is stored, so a fresh action
        // is built.
        val empty = H0.n_2.a
        when (kind) {
            0 -> {
                // Bit 0x2 set and 0x1 clear (e.g. changed 2 or 6) is the only case where I() is
                // checked before calling Y() and returning.
                if ((changed and 3) == 2) {
                    val skipping = composer as H0.s_2
                    if (skipping.I()) {
                        skipping.Y()
                        return
                    }
                }
                val s = composer as H0.s_2
                s.e0(-207794237)
                val expandChanged = s.h(expanded) or s.h(onExpand)
                val rememberedExpand = s.T()
                // Reuses the stored action unless h() reports expanded or onExpand changed, or
                // nothing is stored.
                val expandAction = (if (expandChanged || rememberedExpand === empty) Q4.e_2.s(onExpand, expanded, 23, s) else rememberedExpand) as Function0<*>
                val collapseChanged = A0.a_2.x(s, false, -207787567, expanded) or s.h(onCollapse)
                val rememberedCollapse = s.T()
                // Same rule for collapse, keyed on expanded and onCollapse, with tag 24 instead of
                // 23.
                val collapseAction = (if (collapseChanged || rememberedCollapse === empty) Q4.e_2.s(onCollapse, expanded, 24, s) else rememberedCollapse) as Function0<*>
                s.s(false)
                val buttons = ComposableLambdas.buttonsContent
                Ua.g_2.a(this.host, expandAction, collapseAction, buttons, s, 3072)
                return
            }
            else -> {
                if ((changed and 3) == 2) {
                    val skipping = composer as H0.s_2
                    if (skipping.I()) {
                        skipping.Y()
                        return
                    }
                }
                val baseModifier = Gg.z_2.Y
                val startPadding = Gg.z_2.g
                val endPadding = Gg.z_2.h
                // Padding only on start and end, from Gg.z_2.g and Gg.z_2.h; top and bottom are 0.
                val boxModifier = androidx.compose.foundation.layout.a_2.z(baseModifier, startPadding, 0.0f, endPadding, 0.0f, 10)
                val s = composer as H0.s_2
                s.f0(733328855)
                val measurePolicy = n0.u_2.c(T0.b_2.a, false, s)
                s.f0(-1323940314)
                val compositeKeyHash = s.P
                val localMap = s.o()
                val nodeConstructor = o1.k_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.k(boxModifier)
                if (s.a !is H0.f_2) {
                    wa.o_2.r()
                    throw NullPointerException()
                }
                s.i0()
                if (s.O) {
                    s.n(nodeConstructor)
                } else {
                    s.r0()
                }
                Y7.b_2.n0(s, measurePolicy, o1.k_2.f)
                Y7.b_2.n0(s, localMap, o1.k_2.e)
                val setCompositeKeyHash = o1.k_2.i
                // The key hash is written only for a new node or when the stored value differs.
                if (s.O || s.T() != compositeKeyHash) {
                    wa.e_2.i(compositeKeyHash, s, compositeKeyHash, setCompositeKeyHash)
                }
                wa.e_2.j(0, skippableContent, Q0_2(s), s, 2058660585)
                val modifierCompanion = T0.o_2.b
                // False whenever expanded is true; passed with the show action to Y7.b_2.Q.
                val iconVisible = !expanded.value
                s.e0(1915451306)
                val showChanged = s.h(expanded)
                val rememberedShow = s.T()
                // Show and hide actions are cached keyed on expanded alone, with tags 28 and 29.
                val showAction = (if (showChanged || rememberedShow === empty) h1.a_2.c(expanded, 28, s) else rememberedShow) as Function0<*>
                s.s(false)
                val iconModifier = Y7.b_2.Q(modifierCompanion, showAction, iconVisible)
                val icon = d9.b_2.i0()
                val iconTint = x5_2.b(s).c.e
                n2_2.b(icon, dc.b_2.H(2131886899, s), iconModifier, iconTint, s, 0, 0)
                val isExpanded = expanded.value
                val panelOffset = com.bumptech.glide.e_2.m(0, -200)
                // Only the end side gets padding, reusing endPadding from the box.
                val panelPadding = androidx.compose.foundation.layout.a_2.c(0.0f, 0.0f, endPadding, 0.0f, 11)
                val panelColor = x5_2.b(s).a.c
                s.e0(1915474570)
                val hideChanged = s.h(expanded)
                val rememberedHide = s.T()
                val hideAction = (if (hideChanged || rememberedHide === empty) h1.a_2.c(expanded, 29, s) else rememberedHide) as Function0<*>
                s.s(false)
                // Panel content is a new kind-0 instance sharing host, expanded and both
                // callbacks.
                d9.b_2.t(isExpanded, null, panelOffset, panelColor, panelPadding, hideAction,
                    P0.n_2.c(1634715087, ExpandToggleContent(this.host, expanded, onExpand, onCollapse), s), s, 1597824, 2)
                wa.e_2.l(s, false, true, false, false)
                return
            }
        }
    }

    /**
     * The casts throw unless composer is an H0.o_2 and changed a Number; the result is always
     * Unit.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        render(composer as H0.o_2, (changed as Number).toInt())
        return Unit
    }
}

/*
 * Draws one navigation tab: a box holding the tab's icon, tinted with selectedColor or
 * unselectedColor, and at most one badge. The Contacts tab shows a BadgeSurface holding
 * contactCount when that count is positive. The Admin tab shows a CountBadge with adminCount when
 * that count is positive. Every other case draws no badge. Each branch opens and closes its own
 * composer group, so the group calls stay balanced whichever branch runs.
 */
package app.ui5

import badges.CountBadge
import theme.AppTheme
import theme.Dimens
import kotlin.Unit
import kotlin.jvm.functions.Function2

class MemberRow(
    val type: NavigationTab,
    val selected: Boolean,
    val selectedColor: Long,
    val unselectedColor: Long,
    val contactCount: Int,
    val textColor: Long,
    val adminCount: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(o: Any?, p2: Any?) {
        val composer = o as H0.o_2
        // Skips the whole body when the low two bits of the flags equal 2 and the composer allows
        // skipping.
        if ((p2 as Number).toInt() and 3 == 2 && (composer as H0.s_2).I()) {
            composer.Y()
            return
        }

        val alignment = T0.b_2.e
        val composer2 = composer as H0.s_2
        composer2.f0(733328855)
        val modifier2 = T0.o_2.b
        val rememberBoxMeasurePolicy = n0.u_2.c(alignment, false, composer2)
        composer2.f0(-1323940314)
        val red = composer2.P
        val memberStringResId = composer2.o()
        val factory = o1.k_2.b
        val iAmAdmin = androidx.compose.ui.layout.a_2.k(modifier2)
        if (composer2.a !is H0.f_2) {
            wa.o_2.r()
        }
        composer2.i0()
        if (composer2.O) {
            composer2.n(factory)
        } else {
            composer2.r0()
        }

        Y7.b_2.n0(composer2, rememberBoxMeasurePolicy, o1.k_2.f)
        Y7.b_2.n0(composer2, memberStringResId, o1.k_2.e)
        val stringResource = o1.k_2.i
        if (composer2.O || composer2.T() != red) {
            wa.e_2.i(red, composer2, red, stringResource)
        }
        wa.e_2.j(0, iAmAdmin, H0.Q0_2(composer2), composer2, 2058660585)
        val rowScopeInstance = androidx.compose.foundation.layout.b_2.a

        // Despite its name, this holds the tab. Its iconRes supplies the painter, and its labelRes
        // is resolved to a string that is passed along with the painter.
        val fontDefault = type
        val sp = kotlin.jvm.internal.p_2.s(fontDefault.iconRes, composer2)

        val imageColor = when (selected) {
            true -> selectedColor
            false -> unselectedColor
        }
        app.channel2.F1_2.b(sp, dc.b_2.H(fontDefault.labelRes, composer2), null, imageColor, composer2, 0, 4)
        val contactInstance = NavigationTab.Contacts
        val containerColor = H0.n_2.a
        // Contacts is tested first, and it needs contactCount above zero. If the count is zero,
        // the Contacts tab falls through to the empty branch.
        if (fontDefault == contactInstance && contactCount > 0) {
            composer2.e0(1560500395)
            val cornerRadius = 18f
            val badgeColor = AppTheme.colors(composer2).highlight.container
            val elevation = 2f
            composer2.e0(743086268)
            var rememberedModifier = composer2.T()
            // The badge position is remembered once, when the slot is empty, because it depends
            // only on constants in Dimens.
            if (rememberedModifier == containerColor) {
                rememberedModifier = androidx.compose.foundation.layout.a_2.s(
                    Dimens.badgeAnchor,
                    Dimens.badgeOffsetX,
                    -Dimens.badgeOffsetY
                )
                composer2.o0(rememberedModifier)
            }
            val badgeModifier = rememberedModifier as T0.r_2
            composer2.s(false)
            val shape = I1.e_2(cornerRadius)
            // Uses ComposeSlot kind 0, so the contact count is shown capped at "9+".
            val badgeContent = P0.n_2.c(1160311992, ComposeSlot(contactCount, 0), composer2)
            BadgeSurface(
                badgeModifier, 0.0f, null, shape, textColor, elevation, badgeColor, badgeContent,
                composer2, 12782598, 6
            )
            composer2.s(false)
        } else if (adminCount > 0 && fontDefault == NavigationTab.Admin) {
            var rememberedModifier = m8.e1_2.n(composer2, 1562086076, 743128169)
            if (rememberedModifier == containerColor) {
                val aligned = rowScopeInstance.b(Dimens.badgeAnchor, T0.b_2.c)
                val offset = Dimens.spacingSmall
                rememberedModifier = androidx.compose.foundation.layout.a_2.s(aligned, offset, -offset)
                composer2.o0(rememberedModifier)
            }
            val badgeModifier = rememberedModifier as T0.r_2
            composer2.s(false)
            val badgeColor = AppTheme.colors(composer2).highlight.container
            // The admin count goes directly to CountBadge, together with Dimens.badgeSize and the
            // highlight container colour.
            CountBadge(badgeModifier, Dimens.badgeSize, adminCount, false, 0L, badgeColor, composer2, 3126, 16)
            composer2.s(false)
        } else {
            // The empty group keeps this branch's group structure the same as the badge branches
            // even though nothing is drawn.
            composer2.e0(1562951906)
            composer2.s(false)
        }
        // Closes the groups that were opened for the box before the icon and badge.
        wa.e_2.l(composer2, false, true, false, false)
    }
}

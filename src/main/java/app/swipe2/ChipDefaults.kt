/*
 * Provides shared chip settings and a badge button that draws one of three images, chosen from its
 * active and selected flags, through ComposableStubs.imageButton with defaultConfig. ButtonBadge
 * packs per-argument change marks into dirty and uses them to decide between Y() and drawing. It
 * then hands a RestartLambda holding its arguments to the scope.
 */
package app.swipe2

import components.BadgeContent
import components.ComposableStubs
import components.RestartLambda
import app.state2.ElevationSpec
import app.theme.ThemeTokens3

object ChipDefaults {

    val defaultConfig: ElevationSpec = ElevationSpec(
        T0.b_2.e,
        null,
        m1.l_2.a,
        com.facebook.imagepipeline.nativecode.b_2.c(100, 100),
        26
    )

    val defaultModifier: T0.r_2 = androidx.compose.foundation.layout.d_2.p(
        T0.o_2.b,
        ThemeTokens3.chipSpacing
    )

    fun ButtonBadge(
        modifier: T0.r_2,
        active: Boolean,
        selected: Boolean,
        onClick: Any?,
        bgBrush: Z0.o_2,
        composer: H0.o_2,
        changed: Int,
        defaults: Int,
    ) {
        val group = composer as H0.s_2
        group.g0(369105945)
        // Each argument owns a 3-bit slot in dirty: modifier 0xe, active 0x70, selected 0x380,
        // onClick 0x1c00, bgBrush 0xe000. A defaults bit fills its slot with 6 shifted. Otherwise
        // the slot gets 4 or 2 shifted, unless changed already set it.
        var dirty = if (defaults and 1 != 0) {
            changed or 6
        } else if (changed and 6 == 0) {
            (if (group.h(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        val activeDefault = defaults and 2
        if (activeDefault != 0) {
            dirty = dirty or 0x30
        } else if (changed and 0x30 == 0) {
            dirty = dirty or if (group.i(active)) 32 else 16
        }
        val selectedDefault = defaults and 4
        if (selectedDefault != 0) {
            dirty = dirty or 0x180
        } else if (changed and 0x180 == 0) {
            dirty = dirty or if (group.i(selected)) 256 else 128
        }
        if (defaults and 8 != 0) {
            dirty = dirty or 0xc00
        } else if (changed and 0xc00 == 0) {
            dirty = dirty or if (group.j(onClick)) 2048 else 1024
        }
        if (defaults and 0x10 != 0) {
            dirty = dirty or 0x6000
        } else if (changed and 0x6000 == 0) {
            dirty = dirty or if (group.h(bgBrush)) 16384 else 8192
        }
        var isActive = active
        var isSelected = selected
        // Nothing changed since the last composition
        if (dirty and 0x2493 == 9362 && group.I()) {
            // The mask keeps bit 0 and the middle bit of each slot. 9362 needs bit 0 clear and
            // every middle bit set, which marks 2 and 6 satisfy but 4 does not.
            group.Y()
        } else {
            // Only active and selected have defaults, both false.
            if (activeDefault != 0) {
                isActive = false
            }
            if (selectedDefault != 0) {
                isSelected = false
            }
            // isActive wins over isSelected.
            val image = if (isActive)
                2131231413
            else if (isSelected) 2131231371
            else 2131231210
            val icon = P0.n_2.c(-1221655331, BadgeContent(modifier, bgBrush, image), group)
            ComposableStubs.imageButton(
                modifier, onClick, null, null, null, null, defaultConfig, null, false, false, null, null, image, null,
                icon, null, null, group,
                (dirty and 0xe) or 0x180000 or ((dirty shr 6) and 0x70), 24576, 110524
            )
        }
        val scope = group.x()
        if (scope != null) {
            scope.d = RestartLambda(modifier, isActive, isSelected, onClick, bgBrush, changed, defaults, 1)
        }
    }

}

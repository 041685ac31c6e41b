/*
 * Renders a chip through the composer. First it builds a dirty mask that holds two bits for each
 * argument, telling whether that argument changed. If every argument is unchanged and the composer
 * allows skipping, the body is skipped. Otherwise the defaulted arguments are filled in and
 * ChipSurface is drawn with a ChipLabelContent slot. In both cases a RestartLambda is then
 * attached to the current scope so that the chip can run again with the same inputs.
 */
package app.ui5

import recompose.RestartLambda
import kotlin.jvm.functions.Function0

object ChipButton {

    val defaultHeight: Float = 30f

    fun renderChip(
        modifier: T0.r_2?,
        icon: d1.f_2?,
        label: String?,
        selected: Boolean,
        enabled: Boolean,
        onClick: Function0<Unit>,
        composer: H0.o_2?,
        changed: Int,
        defaults: Int
    ) {
        val composer2 = composer as H0.s_2
        composer2.g0(2055742507)
        var chipModifier = modifier
        // The bit pairs are: modifier in mask 6, icon 0x30, label 0x180, selected 0xc00, enabled
        // 0x6000 and onClick 0x30000. A set defaults bit forces the pair's low bit. Otherwise,
        // when the caller left the pair at zero, the composer comparison picks the pair's high or
        // low bit. Example: with changed 0, defaults 0 and h(modifier) true, dirty starts at 4.
        var dirty = if (defaults and 1 != 0) {
            changed or 6
        } else if (changed and 6 == 0) {
            (if (composer2.h(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        var chipIcon = icon
        if (defaults and 2 != 0) {
            dirty = dirty or 0x30
        } else if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer2.h(icon)) 32 else 16)
        }
        var chipLabel = label
        if (defaults and 4 != 0) {
            dirty = dirty or 0x180
        } else if (changed and 0x180 == 0) {
            dirty = dirty or (if (composer2.h(label)) 256 else 128)
        }
        if (defaults and 8 != 0) {
            dirty = dirty or 0xc00
        } else if (changed and 0xc00 == 0) {
            dirty = dirty or (if (composer2.i(selected)) 2048 else 1024)
        }
        var chipEnabled = enabled
        if (defaults and 0x10 != 0) {
            dirty = dirty or 0x6000
        } else if (changed and 0x6000 == 0) {
            dirty = dirty or (if (composer2.i(enabled)) 16384 else 8192)
        }
        if (defaults and 0x20 != 0) {
            dirty = dirty or 0x30000
        } else if (changed and 0x30000 == 0) {
            dirty = dirty or (if (composer2.j(onClick)) 131072 else 65536)
        }
        // The mask 0x12493 keeps bit 0 and the low bit of every pair. Equality with 74898
        // (0x12492) means bit 0 is clear and all six low bits are set, which is the only state in
        // which skipping is allowed.
        if ((0x12493 and dirty) == 74898 && composer2.I()) {
            composer2.Y()
        } else {
            // Only modifier, icon, label and enabled have defaults. selected and onClick always
            // keep the values that were passed in.
            if (defaults and 1 != 0) {
                chipModifier = T0.o_2.b
            }
            if (defaults and 2 != 0) {
                chipIcon = null
            }
            if (defaults and 4 != 0) {
                chipLabel = null
            }
            if (defaults and 0x10 != 0) {
                chipEnabled = true
            }
            val content = P0.n_2.c(1590597461, ChipLabelContent(chipLabel, chipIcon, 1), composer2)
            // The shift by 6 moves the pairs for selected (0xc00), enabled (0x6000) and onClick
            // (0x30000) down to 0x30, 0x180 and 0xc00. The masks 0x70, 0x380 and 0x1c00 then place
            // them in ChipSurface's second, third and fourth slots, while the modifier pair stays
            // in 0xe.
            val shifted = dirty shr 6
            ChipSurface(
                chipModifier,
                selected,
                chipEnabled,
                onClick,
                content,
                composer2,
                (dirty and 0xe) or 0x6000 or (shifted and 0x70) or (shifted and 0x380) or (shifted and 0x1c00),
                0
            )
        }
        val scope = composer2.x()
        if (scope != null) {
            // The restart receives the values after defaults were applied, together with the
            // caller's original changed and defaults.
            scope.d = RestartLambda(chipModifier, chipIcon, chipLabel, selected, chipEnabled, onClick, changed, defaults, 1)
        }
    }
}

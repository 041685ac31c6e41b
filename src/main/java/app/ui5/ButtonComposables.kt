/*
 * Provides two button composables that take a composer and two bit masks and decide on each call
 * whether the body can be skipped. TextButton resolves any omitted icon, style, colour and
 * selection, partly from ButtonTheme. It wraps text, colour, style and icon in a remembered
 * SwitchableComposeLambda and forwards to ContentButton, moving its own change bits into
 * ContentButton's slot positions. ContentButton reads the theme's container colour and runs its
 * remembered inner content with layout direction fixed to left-to-right. Each function ends by
 * giving its restart scope a block built from the values it used, so the same call can be replayed
 * later.
 */
package app.ui5

import graphics.IconPainter
import lambdas.ComposableBlocks
import platform.Locals
import provider.LocalProviders
import runtime.UiComposer
import runtime.UiComposerImpl
import text.TextStyle2
import theme.ButtonTheme
import app.functional.Modifier2
import app.functional.ModifierCompanion
import unit.Direction

/** Buttons whose content is always laid out left to right. */
object ButtonComposables {
    /**
     * Size passed together with Dimens.iconAnchor when variant 0 of SwitchableComposeLambda builds
     * the modifier for a button's corner icon.
     */
    @JvmField
    val buttonSize: Float = 30f

    /**
     * Each parameter owns a two-bit slot in changed and dirty: modifier at bits 1–2 (mask 6),
     * enabled at 4–5 (0x30), selected at 7–8 (0x180), onClick at 10–11 (0xc00) and content at
     * 13–14 (0x6000). Within a slot the low bit means unchanged, the high bit means changed, and
     * both bits mark an omitted parameter.
     */
    @JvmStatic
    fun ContentButton(
        modifier: Modifier2?,
        enabled: Boolean,
        isSelected: Boolean,
        onClick: Function0<*>,
        content: Function3<*, *, *, *>,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) {
        val impl = composer as UiComposerImpl
        impl.startRestartGroup(1322441975)
        // Bit i of [defaults] marks parameter i as omitted; [dirty] collects which parameters changed.
        val modifierDefault = defaults and 1
        var dirty: Int
        var currentModifier: Modifier2?
        if (modifierDefault != 0) {
            // An omitted modifier gets both slot bits, and the skip test only looks at the low
            // bit, so an omitted value counts as unchanged.
            dirty = changed or 6
            currentModifier = modifier
        } else if ((changed and 6) == 0) {
            currentModifier = modifier
            // The composer compares the value only when the caller left the slot at zero; the
            // result becomes 4 (changed) or 2 (unchanged).
            dirty = (if (impl.changed(modifier)) 4 else 2) or changed
        } else {
            currentModifier = modifier
            // The caller already classified the modifier, so its bits pass through without a
            // comparison.
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (impl.changedBoolean(enabled)) 32 else 16)
        }
        val selectedDefault = defaults and 4
        var selected = isSelected
        if (selectedDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (impl.changedBoolean(selected)) 256 else 128)
        }
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (impl.changedInstance(onClick)) 2048 else 1024)
        }
        if ((defaults and 0x10) != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (impl.changedInstance(content)) 16384 else 8192)
        }
        // The mask keeps bit 0 and the low bit of each slot. For example, with all five inputs
        // unchanged dirty holds 2|16|128|1024|8192, and masking gives 0x2492 = 9362, so the group
        // is skipped. If onClick changed, its slot holds 2048 instead of 1024, the masked value
        // drops to 8338 and the body runs.
        if ((dirty and 0x2493) == 9362 && impl.isSkipping()) {
            impl.skipToGroupEnd()
        } else {
            if (modifierDefault != 0) {
                // Defaults are applied only when the body runs, so a skipped call leaves
                // currentModifier as it was passed.
                currentModifier = ModifierCompanion.INSTANCE
            }
            if (selectedDefault != 0) {
                // An omitted isSelected counts as selected.
                selected = true
            }
            val background = ButtonTheme.colors(impl).container.color
            // The inner block is remembered under a fixed key and supplied as the content of a
            // provider that sets layoutDirection to Ltr, so children always see left-to-right.
            LocalProviders.provide(Locals.layoutDirection.provides(Direction.Ltr), ComposableBlocks.remember(1929531831, ContentButtonInner(enabled, onClick, currentModifier, background, selected, content), impl), impl,
                    56)
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            // The replay block captures the modifier after any default was applied, together with
            // the caller's original changed and defaults masks.
            scope.updateBlock = ContentButtonRestart(currentModifier, enabled, selected, onClick, content, changed, defaults, 0)
        }
    }

    /**
     * The slots are icon at bits 1–2, text at 4–5, textStyle at 7–8, color at 10–11, enabled at
     * 13–14, isSelected at 16–17 and onClick at 19–20. Bit i of defaults marks parameter i as
     * omitted.
     */
    @JvmStatic
    fun TextButton(
        icon: IconPainter?,
        text: String,
        textStyle: TextStyle2?,
        color: Long,
        enabled: Boolean,
        isSelected: Boolean,
        onClick: Function0<*>,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) {
        val impl = composer as UiComposerImpl
        impl.startRestartGroup(1781607641)
        val iconDefault = defaults and 1
        var dirty: Int
        var currentIcon: IconPainter?
        if (iconDefault != 0) {
            dirty = changed or 6
            currentIcon = icon
        } else if ((changed and 6) == 0) {
            currentIcon = icon
            dirty = (if (impl.changed(icon)) 4 else 2) or changed
        } else {
            currentIcon = icon
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (impl.changed(text)) 32 else 16)
        }
        var currentStyle: TextStyle2?
        if ((changed and 0x180) == 0) {
            val styleBits: Int
            if ((defaults and 4) == 0) {
                currentStyle = textStyle
                if (impl.changed(textStyle)) {
                    styleBits = 256
                } else {
                    styleBits = 128
                }
            } else {
                currentStyle = textStyle
                styleBits = 128
            }
            dirty = dirty or styleBits
        } else {
            currentStyle = textStyle
        }
        var currentColor = color
        if ((changed and 0xc00) == 0) {
            val colorBits: Int
            // The colour is compared only when it was passed. An omitted colour is marked
            // unchanged (1024).
            if ((defaults and 8) == 0 && impl.changedLong(currentColor)) {
                colorBits = 2048
            } else {
                colorBits = 1024
            }
            dirty = dirty or colorBits
        }
        if ((defaults and 0x10) != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (impl.changedBoolean(enabled)) 16384 else 8192)
        }
        val selectedDefault = defaults and 0x20
        var selected = isSelected
        if (selectedDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (impl.changedBoolean(selected)) 131072 else 65536)
        }
        if ((defaults and 0x40) != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (impl.changedInstance(onClick)) 1048576 else 524288)
        }
        // The check works as in ContentButton, over seven slots. With every input unchanged the
        // masked value is 0x92492 = 599186.
        if ((0x92493 and dirty) == 599186 && impl.isSkipping()) {
            impl.skipToGroupEnd()
        } else {
            impl.startDefaults()
            // When bit 0 of changed is set and the stored defaults are still valid, the defaults
            // group is skipped and the passed style and colour are kept. Their slots are cleared
            // if they were omitted, so they are no longer reported as unchanged.
            if ((changed and 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd()
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
                dirty = if ((defaults and 8) != 0) dirty and 0x1c00.inv() else dirty
            } else {
                if (iconDefault != 0) {
                    currentIcon = null
                }
                if ((defaults and 4) != 0) {
                    currentStyle = ButtonTheme.typography(impl).button
                    // After the theme style replaces the passed value, the style slot bits 7–9 are
                    // cleared because the earlier comparison no longer describes the value in use.
                    dirty = dirty and 0x380.inv()
                }
                if ((defaults and 8) != 0) {
                    currentColor = ButtonTheme.colors(impl).content.color
                    dirty = dirty and 0x1c00.inv()
                }
                if (selectedDefault != 0) {
                    selected = true
                }
            }
            impl.endDefaults()
            // Variant 0 of SwitchableComposeLambda, remembered under a fixed key, draws the label
            // with an optional corner icon as the button content.
            val buttonContent = ComposableBlocks.remember(897685999, SwitchableComposeLambda(text, currentColor, currentStyle, currentIcon), impl)
            // Shifting right by 9 moves enabled from bits 13–14 to 4–5, isSelected from 16–17 to
            // 7–8 and onClick from 19–20 to 10–11, which are ContentButton's positions. For
            // example, an unchanged enabled (8192) becomes 16.
            val shifted = dirty shr 9
            // Content's slot gets both bits (0x6000), so ContentButton never compares it. Defaults
            // value 1 marks the modifier as omitted, so ContentButton uses
            // ModifierCompanion.INSTANCE.
            ContentButton(null, enabled, selected, onClick, buttonContent, impl, (shifted and 0x1c00) or ((shifted and 0x70) or 0x6000 or (shifted and 0x380)), 1)
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            // The replay block receives the resolved icon, style, colour and selection along with
            // the caller's original masks.
            scope.updateBlock = TextButtonRestart(currentIcon, text, currentStyle, currentColor, enabled, selected, onClick, changed, defaults)
        }
    }
}

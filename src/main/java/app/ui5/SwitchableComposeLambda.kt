/*
 * The three constructors each fix variant and fill the shared fields, whose meaning depends on
 * that variant; invoke casts its three arguments differently for each variant. Variant 0, which
 * TextButton builds from its text, colour, style and icon, is a box content body that draws the
 * text and, if an icon is present, the icon aligned in the box. Variant 1 forwards the profile,
 * text and callback to StickyHeaders.Header under a modifier built from color and Dimens.medium.
 * Variant 2 takes its composer from p2 and returns a Modifier2 instead of Unit.
 */
package app.ui5

import graphics.IconPainter
import header.StickyHeaders
import layout.BoxContentScope
import layout.ContentPadding
import app.anchored.TextComposables
import app.model2.PublicUserProfile
import modifiers.ModifierHelpers
import runtime.ComposerDefaults
import runtime.UiComposer
import runtime.UiComposerImpl
import shapes.OutlineShape
import shapes.ShapeConstants
import style.TextAlignment
import text.TextStyle2
import app.ui5.Dimens
import ui.Alignments
import app.functional.Modifier2
import app.functional.ModifierCompanion

/**
 * Composable bodies selected by [variant]: 0 draws a button label with an optional corner icon,
 * 1 draws a full-width sticky profile header, any other value builds a clickable shaped background modifier.
 */
class SwitchableComposeLambda : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val variant: Int

    @JvmField
    val color: Long

    /**
     * In variant 0 detail, subject and accessory are the text style, the text and the optional
     * icon. In variant 1 they are the profile, the text and a callback. In variant 2 they are the
     * click handler, the shape and the content padding.
     */
    @JvmField
    val detail: Any?

    @JvmField
    val subject: Any?

    @JvmField
    val accessory: Any?

    constructor(color: Long, detail: PublicUserProfile?, subject: String?, accessory: Function0<*>?) {
        variant = 1
        this.color = color
        this.detail = detail
        this.subject = subject
        this.accessory = accessory
    }

    constructor(color: Long, subject: OutlineShape?, detail: Function0<*>?, accessory: ContentPadding?) {
        variant = 2
        this.color = color
        this.subject = subject
        this.detail = detail
        this.accessory = accessory
    }

    constructor(subject: String?, color: Long, detail: TextStyle2?, accessory: IconPainter?) {
        variant = 0
        this.subject = subject
        this.color = color
        this.detail = detail
        this.accessory = accessory
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val color = this.color
        val companion = ModifierCompanion.INSTANCE
        val accessory = this.accessory
        val detail = this.detail
        val subject = this.subject
        when (variant) {
            0 -> {
                val scope = p1 as BoxContentScope
                val composer = p2 as UiComposer
                val changed = (p3 as Number).toInt()
                // Recompute the "changed" bits for the scope before deciding whether the group can be skipped.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as UiComposerImpl).changed(scope)) 4 else 2) else changed
                // The mask keeps bits 0, 1 and 4. For example, changed = 16 with an unchanged
                // scope gives dirty = 18 and a masked value of 18, so the body is skipped if the
                // composer allows it.
                if ((dirty and 0x13) == 18 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val textModifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
                    val text = subject as String?
                    val alignment = TextAlignment(3)
                    val style = detail as TextStyle2?
                    TextComposables.Text(text, textModifier, this.color, 0L, null, null, null, 0L, null, alignment, 0L, 0, false, 0, 0, null,
                            style, composer, 48, 0, 65016)
                    val painter = accessory as IconPainter?
                    if (painter != null) {
                        val impl = composer as UiComposerImpl
                        impl.startReplaceGroup(1861295950)
                        // The icon modifier is computed only while the slot is EMPTY, so it is not
                        // rebuilt when the scope changes later.
                        var remembered = impl.rememberedValue()
                        if (remembered === ComposerDefaults.EMPTY) {
                            remembered = scope.align(androidx.compose.foundation.layout.d_2.p(Dimens.iconAnchor, ButtonComposables.buttonSize), Alignments.corner)
                            impl.updateRememberedValue(remembered)
                        }
                        val iconModifier = remembered as Modifier2
                        impl.end(false)
                        androidx.compose.foundation.a_2.d(painter, null, iconModifier, null, null, 0.0f, null, impl, 432, 120)
                        // TrailingContent runs only when an icon is present.
                        ButtonExtras.TrailingContent(impl, 0)
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p2 as UiComposer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when bit 4 is set and bit 0 is clear. For example,
                // changed = 16 skips it, and changed = 17 forces it to run.
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    StickyHeaders.Header(androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.d_2.e(companion,
                            1.0f), color, ShapeConstants.RECTANGLE), Dimens.medium), detail as PublicUserProfile?, subject as String?, accessory as Function0<*>?, composer, 0, 0)
                }
                return Unit
            }
            else -> {
                // This variant reads the composer from p2 and does not use p1.
                val impl = p2 as UiComposerImpl
                impl.startReplaceGroup(-1496550546)
                val shape = subject as OutlineShape?
                val result = androidx.compose.foundation.layout.a_2.u(ModifierHelpers.clickable(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.f(companion,
                        color, shape), shape), detail as Function0<*>?), accessory as ContentPadding?)
                impl.end(false)
                return result
            }
        }
    }
}

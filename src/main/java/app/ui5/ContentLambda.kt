/*
 * Bundles several composable bodies and one modifier builder in a single Function3, chosen by
 * kind. invoke casts its three arguments by kind. Kind 0 draws highlighted caption text bounded by
 * the incoming constraints, 1 and 4 go to composeBottomSheet with a ColumnScope, and 2 and 3 go to
 * composeDecorationBox with a BoxScope. Any other kind returns a clickable modifier built from two
 * callbacks instead of Unit. value and payload carry kind-specific objects such as text,
 * modifiers, highlight strings and callbacks, so each kind must be given the types its branch
 * casts to. The two three-argument constructors fix kind 4 and kind 5.
 */
package app.ui5

import app.functional.AlignmentCompanion
import app.functional.Modifier2
import app.functional.ModifierCompanion
import app.sheet.MediaQualityBottomSheetScreen
import app.theme.LoopTheme
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.util.BoxScope
import app.ui.util.ClickLambdas
import app.ui.util.ColumnScope
import app.ui.util.ComposeHelpers
import runtime.snapshot.Composer
import runtime.snapshot.ComposerEmpty
import runtime.snapshot.ComposerImpl
import app.ui.util.HighlightText
import app.ui.util.InputHelper
import app.ui.util.PackedConstraints
import app.ui.util.RememberHelpers
import app.ui.util.StringResources
import app.ui.util.TextAlignment
import app.channel2.TextComponent
import app.ui.util2.AccountSetupWizardKt
import app.ui4.TitledCardKt

class ContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke and again inside composeDecorationBox and composeBottomSheet.
     */
    val kind: Int
    /**
     * value and payload are kind-specific. For kind 0 they are the text and the highlight string,
     * for kind 1 a modifier and sheet content, for kinds 2 and 3 the button text and its callback,
     * for kind 4 a row modifier and selection callback, and for kind 5 the click and long-click
     * callbacks.
     */
    val value: Any?
    val payload: Any?
    val enabled: Boolean

    /**
     * Kind 4: the else branch of composeBottomSheet reads value as the row modifier and payload as
     * the selection callback.
     */
    constructor(modifier: Modifier2, onClick: Function1<*, *>, enabled: Boolean) {
        this.kind = 4
        this.value = modifier
        this.payload = onClick
        this.enabled = enabled
    }

    constructor(value: Any?, enabled: Boolean, payload: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.enabled = enabled
        this.payload = payload
    }

    /**
     * Kind 5: the else branch of invoke builds a clickable modifier from these two callbacks.
     */
    constructor(onClick: Function0<*>, onLongClick: Function0<*>, enabled: Boolean) {
        this.kind = 5
        this.enabled = enabled
        this.value = onClick
        this.payload = onLongClick
    }

    /**
     * Draws a primary button at the bottom of a titled card. Kind 2 uses payload as a Function0
     * directly, while kind 3 wraps a Function1 in a remembered lambda.
     */
    fun composeDecorationBox(scope: BoxScope, composer: Composer, changed: Int) {
        val kind = this.kind
        val state = this.payload
        val c = this.value
        when (kind) {
            2 -> {
                // If the scope's slot in changed is unset, the composer is asked whether scope
                // changed, and 4 or 2 is added. Skipping needs the masked value 18: a mask of 16
                // or 2 (18) may skip, while 16 or 4 (20) masks to 16 and renders.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.d_2.t(
                    scope.align(TitledCardKt.contentModifier, AlignmentCompanion.bottomEnd),
                    TitledCardKt.cardHeight
                )
                // The non-empty test on value is passed beside enabled; an empty string gives
                // false even while enabled is true.
                val eq0 = (c as String).length > 0
                val str1 = StringResources.getString(2131887033, composer)
                val function0 = state as Function0<Unit>
                AccountSetupWizardKt.primaryButton(modifier, str1, 0L, 0L, 0L, 0L, null, 0.0F, null, null, null, null, eq0, enabled, null, function0, composer, 0, 0, 20476)
                return
            }
            else -> {
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val modifier = com.bumptech.glide.f_2.s0(
                    androidx.compose.foundation.layout.d_2.e(
                        scope.align(TitledCardKt.contentModifier, AlignmentCompanion.bottomCenter),
                        1.0F
                    ),
                    "PhoneScreenNextButton"
                )
                // Kind 3, and any other kind reaching this branch, also requires value to be a
                // String.
                val text = c as String
                val eq1 = text.length > 0
                val str3 = StringResources.getString(2131887033, composer)
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-1782046244)
                val onNext = state as Function1<Any?, Any?>
                // The click lambda is rebuilt when onNext or text changed, or when nothing is
                // remembered yet, so the remembered ActionLambda holds the current text and
                // callback.
                val invalid = composerImpl.changed(onNext) or composerImpl.changed(text)
                var remembered = composerImpl.rememberedValue()
                if (invalid || remembered == ComposerEmpty.empty) {
                    remembered = ActionLambda(6, text, onNext)
                    composerImpl.updateRememberedValue(remembered)
                }
                val function0 = remembered as Function0<Unit>
                // Closes the replaceable group opened before the remember step; the button call
                // itself sits outside it.
                composerImpl.endGroup(false)
                AccountSetupWizardKt.primaryButton(modifier, str3, 0L, 0L, 0L, 0L, null, 0.0F, null, null, null, null, eq1, enabled, null, function0, composerImpl, 0, 0, 20476)
                return
            }
        }
    }

    /**
     * Kind 1 hands value, enabled and payload to bottomSheetContent, while any other kind, such as
     * 4, builds a headline, body text and two selectable options.
     */
    fun composeBottomSheet(scope: ColumnScope, composer: Composer, changed: Int) {
        val kind = this.kind
        val state = this.payload
        val c = this.value
        when (kind) {
            1 -> {
                // Kind 1 does not compare the scope. Masked with 0x11 the value must be 16,
                // meaning bit 4 is set and bit 0 is clear, before a skip is allowed.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val modifier = c as Modifier2
                val content = state as Function3<Any?, Any?, Any?, Any?>
                AccountSetupWizardKt.bottomSheetContent(modifier, this.enabled, content, composer, 0, 0)
                return
            }
            else -> {
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                Spacers.regular(composer, 0)
                val companion = ModifierCompanion.instance
                val align = AlignmentCompanion.centerHorizontally
                val e = scope.align(companion, align)
                // Headline and body text are both aligned to the column's horizontal center, and
                // the body also gets medium padding.
                TextComponent.text(StringResources.getString(2131886890, composer), e, ThemeTokens2.colors(composer).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTokens2.typography(composer).headline, composer, 0, 0, 65528)
                Spacers.small(composer, 0)
                val v = androidx.compose.foundation.layout.a_2.x(scope.align(companion, align), ThemeTokens3.paddingMedium, 0.0F, 2)
                val str1 = StringResources.getString(2131886891, composer)
                val color = ThemeTokens2.colors(composer).text.secondary
                val t = ThemeTokens2.typography(composer).body
                TextComponent.text(str1, v, color, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, t, composer, 0, 0, 65016)
                Spacers.regular(composer, 0)
                val rowModifier = c as Modifier2
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(1846749576)
                val onSelect = state as Function1<Any?, Any?>
                val changed1 = composerImpl.changed(onSelect)
                val remembered1 = composerImpl.rememberedValue()
                val empty = ComposerEmpty.empty
                // Each option's click lambda is created again when onSelect changed or nothing is
                // remembered yet; otherwise the remembered one is used.
                val function1 = (if (changed1 || remembered1 == empty) ClickLambdas.create(18, onSelect, composerImpl) else remembered1) as Function0<Unit>
                composerImpl.endGroup(false)
                val clickable1 = androidx.compose.foundation.a_2.l(rowModifier, false, function1, 7)
                val padding = ThemeTokens3.paddingLarge
                // The first option gets !enabled and the second gets enabled, so exactly one of
                // the two receives true.
                MediaQualityBottomSheetScreen.qualityOption(0, 0, composerImpl, androidx.compose.foundation.layout.a_2.v(clickable1, padding), StringResources.getString(2131887305, composerImpl), StringResources.getString(2131886603, composerImpl), !this.enabled)
                composerImpl.startReplaceableGroup(1846762471)
                val changed2 = composerImpl.changed(onSelect)
                val remembered2 = composerImpl.rememberedValue()
                val function2 = (if (changed2 || remembered2 == empty) ClickLambdas.create(19, onSelect, composerImpl) else remembered2) as Function0<Unit>
                composerImpl.endGroup(false)
                MediaQualityBottomSheetScreen.qualityOption(0, 0, composerImpl, androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.a_2.l(rowModifier, false, function2, 7), padding), StringResources.getString(2131886673, composerImpl), StringResources.getString(2131887296, composerImpl), this.enabled)
                Spacers.regular(composerImpl, 0)
                return
            }
        }
    }

    /**
     * Kinds 2 and 3 share composeDecorationBox, and kinds 1 and 4 share composeBottomSheet, where
     * kind is checked again.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = ComposerEmpty.empty
        val companion = ModifierCompanion.instance
        val c = value
        when (kind) {
            0 -> {
                val constraints = (p1 as PackedConstraints).value
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // Constraints are compared as a Long, with 4 marking them changed and 2 unchanged.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).changedLong(constraints)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val composer2 = composer as ComposerImpl
                    composer2.startReplaceableGroup(-2085688460)
                    // The height-limiting modifier is rebuilt only when constraints changed (slot
                    // value 4) or nothing is remembered yet, using the maxHeight packed in the
                    // constraints.
                    val invalid = (dirty and 0xe) == 4
                    var remembered = composer2.rememberedValue()
                    if (invalid || remembered == empty) {
                        remembered = androidx.compose.foundation.layout.d_2.v(companion, 0.0F, PackedConstraints.maxHeight(constraints), 1)
                        composer2.updateRememberedValue(remembered)
                    }
                    val modifier = remembered as Modifier2
                    composer2.endGroup(false)
                    val text = c as String
                    val highlight = payload as String
                    val color = LoopTheme.colors(composer2).text.primary
                    val style = LoopTheme.typography(composer2).caption
                    // value is the shown text and payload the highlight string; both must be
                    // Strings for kind 0.
                    HighlightText.show(modifier, text, enabled, highlight, 1, 2, color, style, 0, null, composer2, 221184, 768)
                }
                return Unit
            }
            1 -> {
                composeBottomSheet(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            2 -> {
                composeDecorationBox(p1 as BoxScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            3 -> {
                composeDecorationBox(p1 as BoxScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            4 -> {
                composeBottomSheet(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                // p1 and p3 are only cast, and the result starts from the companion modifier, not
                // from p1.
                p1 as Modifier2
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                val remembered = RememberHelpers.startRemember(composerImpl, -2069297101, 1843822340)
                // The interaction source is created once and then read back from the remembered
                // slot on later passes.
                val interactionSource = (if (remembered == empty) ComposeHelpers.rememberInteractionSource(composerImpl) else remembered) as InputHelper
                composerImpl.endGroup(false)
                val onClick = c as Function0<Unit>
                val onLongClick = payload as Function0<Unit>
                val result = androidx.compose.foundation.a_2.n(companion, interactionSource, enabled, onClick, onLongClick, 184)
                composerImpl.endGroup(false)
                // Unlike the other kinds, this branch returns the built modifier rather than Unit.
                return result
            }
        }
    }
}

/*
 * Lays out six OTP cells in a row, each a text holding one character of code over an underline.
 * Cell i shows code[i] when it exists. The cell whose index equals the code length is the focused
 * one, drawn with a 2 dp underline in activeColor; all others get 1 dp in inactiveColor. For code
 * "12", cells 0 and 1 show digits, cell 2 is focused and cells 3 to 5 are blank. A code of six or
 * more characters has no focused cell and shows only its first six.
 */
package app.otp

import androidx.compose.foundation.layout.LayoutWeightElement
import app.composehelpers.ComposeErrors
import app.composehelpers.ComposeHelpers
import app.layout.RowMeasure
import app.material.TextKt
import app.node.UiNodeCompanion
import app.platform.Inspectable
import runtime.snapshot.Applier
import runtime.snapshot.Composer
import app.runtime.ComposerCompanion
import app.runtime.ComposerImpl
import app.runtime.SkippableUpdater
import app.strings.StringConcat
import app.textstyle.TextAlign
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.core.Alignment
import app.ui.core.ComposedModifiers
import app.ui.core.Modifier
import app.functional.ModifierCompanion
import app.updater.Updaters

/** Row of six OTP digit cells; the cell at the cursor position gets the active underline. */
class OtpDigitsRow(val activeColor: Long, val inactiveColor: Long, val code: String) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when changed masked by 3 equals 2 and the composer is skipping; changed 3
        // gives 3 and always recomposes.
        if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val arrangement = ThemeTokens3.digitSpacing
            val impl = composer as ComposerImpl
            impl.startReplaceableGroup(693286680)
            val modifier = ModifierCompanion.instance
            val measurePolicy = RowMeasure.rowMeasurePolicy(arrangement, Alignment.top, impl)
            impl.startReplaceableGroup(-1323940314)
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap()
            val factory = UiNodeCompanion.nodeFactory
            val materializer = androidx.compose.ui.layout.a_2.k(modifier)
            // A wrong applier type never gets past this check, because the error call is followed
            // by a throw.
            if (impl.applier !is Applier<*>) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            impl.startReusableNode()
            // The first composition creates the row node; later ones reuse the existing node.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updaters.set(impl, measurePolicy, UiNodeCompanion.setMeasurePolicy)
            Updaters.set(impl, localMap, UiNodeCompanion.setLocalMap)
            val setKeyHash = UiNodeCompanion.setKeyHash
            // The key hash is written on insert, or when the remembered value differs from it.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                ComposeHelpers.setKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            ComposeHelpers.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
            impl.startReplaceGroup(-294285155)
            for (index in 0 until 6) {
                val code = this.code
                val digit = if (index >= code.length) "" else code[index].toString()
                val focused = code.length == index
                impl.startReplaceGroup(-62278029)
                // The cell modifier is rebuilt only when this cell's focus flag changes or nothing
                // is remembered yet; otherwise the stored modifier is reused.
                val focusChanged = impl.changed(focused)
                var remembered = impl.rememberedValue()
                if (focusChanged || remembered === ComposerCompanion.empty) {
                    if (!(1.0f > 0.0)) {
                        val message = StringConcat.concat("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // Weight 1 is clamped into the range 1 to Float.MAX_VALUE and passed with
                    // true, giving every cell the same weight.
                    val element = LayoutWeightElement(kotlin.ranges.f_2.c(1.0f, Float.MAX_VALUE), true)
                    val width = if (focused) 2.toFloat() else 1f
                    val color = if (focused) activeColor else inactiveColor
                    val underline = WeightedUnderlineModifier(width, color)
                    remembered = androidx.compose.foundation.layout.a_2.v(
                        ComposedModifiers.composed(element, Inspectable.noInspectorInfo, underline),
                        ThemeTokens3.digitPadding
                    )
                    impl.updateRememberedValue(remembered)
                }
                val digitModifier = remembered as Modifier
                impl.end(false)
                // Text colour and style are read from the theme on every pass, outside the
                // remembered modifier.
                val textColor = ThemeTokens2.colors(impl).content.primary
                val textStyle = ThemeTokens2.typography(impl).display
                TextKt.text(
                    digit,
                    digitModifier,
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    TextAlign(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    impl,
                    0,
                    0,
                    65016
                )
            }
            // endRow and the final end close the groups opened for the row; changing either side
            // unbalances the composer.
            ComposeHelpers.endRow(impl, false, false, true, false)
            impl.end(false)
        }
    }
}

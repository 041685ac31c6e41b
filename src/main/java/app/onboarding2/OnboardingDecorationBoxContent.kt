/*
 * Lays out, inside a BoxScope, action buttons, an error text that appears only when errors is
 * non-empty, and a two-column grid whose content comes from ListContentBuilder. Spacers.spacer
 * precedes each of the three parts. The close action and the grid content are both taken from
 * composer.T(). Each is replaced and passed to o0 only when T() returns the ComposerEmpty.a
 * sentinel, or, for the grid, when a check on its inputs returns true.
 */
package app.onboarding2

import app.compose.ComposeStateCollector
import app.functional.AlignmentCompanion
import app.functional.Modifier2
import app.functional.ModifierCompanion
import app.grid.GridColumns
import app.layout.ArrangementSpec
import app.layout.BoxScope
import app.onboarding.email.StateToggleAction
import app.channel2.TextComponent
import app.collections.LooperNameMap
import app.resources.StringResources
import app.spacing.Spacers
import app.theme.ThemeTokens2
import app.ui.screens3.ListContentBuilder
import runtime.snapshot.Composer
import runtime.snapshot.ComposerEmpty
import runtime.snapshot.ComposerImpl
import runtime.snapshot.MutableState

class OnboardingDecorationBoxContent(
    private val onBackClick: () -> Unit,
    private val errors: List<*>,
    private val textFieldColors: ArrangementSpec,
    private val title: String,
    private val formState: LooperNameMap,
    private val onSubmit: (Any?) -> Unit,
    private val onClose: MutableState<Any?>,
    private val modifier: Modifier2,
    private val onContinue: MutableState<Any?>
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(receiver: BoxScope, composer: Composer, flags: Int) {
        var invalidMask = flags
        val composer: ComposerImpl = composer as ComposerImpl
        // Bits 2 and 4 of flags decide whether receiver is checked; e.g. flags 0 gives invalidMask
        // 4 when composer.h(receiver) is true, else 2.
        if ((flags and 6) == 0) {
            invalidMask = invalidMask or (if (composer.h(receiver)) 4 else 2)
        }
        // The body is skipped, calling Y(), only when invalidMask and 19 equals 18 and I() is
        // true; e.g. invalidMask 2 gives 2, so the body runs.
        if ((invalidMask and 19) != 18 || !composer.I()) {
            Spacers.spacer(composer, 0)
            composer.e0(1823104881)
            val close = composer.T()
            val noFunction = ComposerEmpty.a
            val close2 = if (close === noFunction) {
                StateToggleAction(onClose, 13).also { composer.o0(it) }
            } else {
                close
            }
            composer.s(false)
            // ActionButtons gets invalidMask and 14, plus 48; e.g. invalidMask 4 gives 52.
            @Suppress("UNCHECKED_CAST")
            ActionButtons(receiver, close2 as () -> Unit, onBackClick, composer, (invalidMask and 14) or 48)
            Spacers.spacer(composer, 0)
            composer.e0(1823110685)
            // e0 and s(false) run on both paths; only the text call depends on errors.
            if (errors.isNotEmpty()) {
                val errorMod = receiver.e(ModifierCompanion.b, AlignmentCompanion.Y)
                val text = StringResources.H(2131887085, composer)
                val elevations = ThemeTokens2.getElevationTokens(composer).b()
                TextComponent.b(
                    text, errorMod, ThemeTokens2.getColorScheme(composer).c.b, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, elevations, composer, 0, 0, 65528
                )
            }
            composer.s(false)
            Spacers.spacer(composer, 0)
            val columns = GridColumns(2)
            composer.e0(1823128897)
            // Kotlin's Boolean or evaluates every operand, so all four checks run each time; any
            // true result, or the sentinel, rebuilds ListContentBuilder.
            var throwOnFailure = ((composer.j(errors) or composer.h(title)) or composer.h(formState)) or composer.h(onSubmit)
            var content = composer.T()
            if (throwOnFailure || content === noFunction) {
                content = ListContentBuilder(errors, title, modifier, formState, onSubmit, onContinue, 4)
                composer.o0(content)
            }
            composer.s(false)
            @Suppress("UNCHECKED_CAST")
            ComposeStateCollector.g(
                columns, null, null, null, false, textFieldColors, textFieldColors,
                null, false, content as (Any?) -> Unit, composer, 1769472, 414
            )
            return
        }
        composer.Y()
    }
}

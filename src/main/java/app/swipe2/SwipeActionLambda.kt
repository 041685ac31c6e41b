/*
 * Draws the content revealed behind a swiped item, choosing its background, icon and label by
 * actionType. invoke takes the a field of its I1.e_2 argument as the width and hands it to
 * drawAction. drawAction updates the changed flags with that width and may end early. Otherwise it
 * passes the width, revealWidth and isDestructive to RevealActionContent.
 */
package app.swipe2

import app.theme.ColorPalette3
import app.theme.PaletteColors
import app.theme.ThemeTokens2
import app.widgets.RevealActionContent
import kotlin.jvm.functions.Function4

class SwipeActionLambda(
    val actionType: Int,
    val revealWidth: Float,
    val isDestructive: Boolean
) : Function4<n0.x_2, I1.e_2, H0.o_2, Int, Unit> {
    fun drawAction(scope: n0.x_2, width: Float, composer: H0.o_2, changed: Int) {
        var changedFlags = changed
        when (actionType) {
            0 -> {
                // When bits 0x30 are clear, bit 32 is set if e(width) returns true, else bit 16.
                // Starting from changed = 0 with e(width) true gives 0x20, which passes on as 0x20
                // shr 3 and 0xe or 0x36000 = 0x36004.
                if ((changedFlags and 0x30) == 0) {
                    changedFlags = changedFlags or if ((composer as H0.s_2).e(width)) 32 else 16
                }
                // Only when the masked value is exactly 0x90 and I() returns true does Y() run and
                // the method return without drawing.
                if ((changedFlags and 0x91) == 144) {
                    val composerImpl = composer as H0.s_2
                    if (composerImpl.I()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The action is enabled only for non-destructive items. Type 0 uses
                // ColorPalette3.accent1, and any other type uses PaletteColors.surface with
                // different resource ids.
                val enabled = !isDestructive
                ThemeTokens2.getButtonTokens(composer)
                val background = ColorPalette3.accent1
                RevealActionContent(
                    width, revealWidth, isDestructive, background, 2131231378, 2131887193, enabled, null,
                    composer, changedFlags shr 3 and 0xe or 0x36000, 128
                )
                return
            }
            else -> {
                if ((changedFlags and 0x30) == 0) {
                    changedFlags = changedFlags or if ((composer as H0.s_2).e(width)) 32 else 16
                }
                if ((changedFlags and 0x91) == 144) {
                    val composerImpl = composer as H0.s_2
                    if (composerImpl.I()) {
                        composerImpl.Y()
                        return
                    }
                }
                val enabled = !isDestructive
                ThemeTokens2.getExtraColors(composer)
                val background = PaletteColors.surface
                RevealActionContent(
                    width, revealWidth, isDestructive, background, 2131231232, 2131886434, enabled, null,
                    composer, changedFlags shr 3 and 0xe or 0x36000, 128
                )
                return
            }
        }
    }

    /**
     * Both branches make the same call, so actionType matters only inside drawAction.
     */
    override fun invoke(scope: n0.x_2, p1: I1.e_2, composer: H0.o_2, changed: Int) {
        when (actionType) {
            0 -> drawAction(scope, p1.a, composer, changed)
            else -> drawAction(scope, p1.a, composer, changed)
        }
    }
}

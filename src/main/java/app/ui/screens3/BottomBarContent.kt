/*
 * Composes a body that receives inner padding. It remembers a modifier built from backgroundColor
 * and innerPadding, and a NavigateBackAction for navigator and onNavigate, each in its own replace
 * group so the two slots keep a fixed order across recompositions. It then works out from
 * selectedDestination whether back is enabled, calls dc.b_2.c and I6.a_2.c with NavGraphs.root,
 * and finally runs content.
 */
package app.ui.screens3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.NoInspectorInfo
import app.actions.NavigateBackAction
import app.animation.PaddingModifierFactory
import app.navigation.NavGraphs
import ws.loops.app.destinations.TypedDestination

class BottomBarContent(
    private val navigator: Y3.H_2,
    private val onNavigate: (Any?) -> Unit,
    private val content: (Composer, Int) -> Unit,
    private val backgroundColor: Color,
    private val selectedDestination: State<TypedDestination<*>?>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1-2 of changed describe innerPadding; when the caller left them 0, the composer is
        // asked and records 4 for changed or 2 for same.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(innerPadding)) 4 else 2
        }
        // Skipping needs padding marked same, bit 16 from the caller set and force bit 1 clear;
        // for example changed 16 with equal padding gives dirty 18, which skips when the composer
        // allows it.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The modifier is rebuilt only when the inner padding changes.
            composer.startReplaceGroup(1258283158)
            val paddingChanged = (dirty and 0xe) == 4
            var rememberedModifier = composer.rememberedValue()
            if (paddingChanged || rememberedModifier == Composer.Empty) {
                rememberedModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.a_2.u(
                        T0.a_2.b(
                            Modifier.background(backgroundColor, RectangleShape),
                            NoInspectorInfo,
                            PaddingModifierFactory(innerPadding, 3)
                        ),
                        innerPadding
                    )
                )
                composer.updateRememberedValue(rememberedModifier)
            }
            val modifier = rememberedModifier as Modifier
            composer.endReplaceGroup()
            val currentDestination = selectedDestination.value
            val startRoute = o3.g_2.G(NavGraphs.root) as TypedDestination<*>
            // backEnabled is false only while the selected destination equals startRoute; reading
            // selectedDestination.value here makes this body recompose when that state changes.
            val backEnabled = currentDestination != startRoute
            composer.startReplaceGroup(1258304655)
            val navigatorChanged = composer.changedInstance(navigator)
            // The back action is rebuilt when navigator is a different instance or onNavigate
            // reports changed, so it holds the current navigator.
            val invalid = navigatorChanged or composer.changed(onNavigate)
            var rememberedOnBack = composer.rememberedValue()
            if (invalid || rememberedOnBack == Composer.Empty) {
                rememberedOnBack = NavigateBackAction(21, navigator, onNavigate)
                composer.updateRememberedValue(rememberedOnBack)
            }
            val onBack = rememberedOnBack as Function0<*>
            composer.endReplaceGroup()
            dc.b_2.c(0, 0, composer, onBack, backEnabled)
            I6.a_2.c(NavGraphs.root, modifier, null, E9.w0_2.u0(composer), navigator, null, null, composer, 0, 100)
            content(composer, 0)
        }
    }
}

/*
 * Lazy-list item that draws a box, then a label coloured with the current scheme's label colour.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.ChannelUiHelpers
import app.ui5.DividerComposables

/**
 * Lazy list item: a box followed by a label.
 */
object ListLoadingItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The box modifier is built once and kept in the composition
            composer.startReplaceableGroup(1275727260)
            // The value is Composer.Empty only on first composition, which is the only time the
            // modifier is built.
            var modifier = composer.rememberedValue()
            if (modifier === Composer.Empty) {
                // The chain reads only ThemeTokens3 constants and no composition inputs. Nothing
                // but Empty is checked, so later changes to sectionSpacing or dividerThickness are
                // not picked up by an already composed item.
                modifier = androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.z(
                            Modifier,
                            0f,
                            ThemeTokens3.sectionSpacing, 0f, 0f, 13
                        ), 1.0f
                    ), ThemeTokens3.dividerThickness
                )
                composer.updateRememberedValue(modifier)
            }
            composer.endReplaceableGroup()

            // The box uses the remembered modifier, so its size and spacing are fixed after the
            // first composition.
            DividerComposables.ColoredBox(modifier as Modifier, 0.0f, 0L, composer, 6, 6)
            // The colour is read from the color scheme on every composition, unlike the remembered
            // box modifier, so a scheme change recolours the label.
            ChannelUiHelpers.showIconWithLabel(
                2131886439,
                ThemeTokens2.getColorScheme(composer).textColors.label,
                composer,
                6
            )
        }
    }
}

/*
 * Lazy-list item that shows one fixed label in the accent1 color.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.theme.ColorPalette3
import app.theme.ThemeTokens2
import app.ui.ChannelUiHelpers

/**
 * Lazy list item that shows a single label.
 */
object ListHeaderItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, i: Int) {
        // Skips when the masked bits equal 16 and the composer is skipping. Otherwise the label is
        // drawn again.
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ThemeTokens2.getButtonTokens(composer)
            // The label's color is a fixed palette constant, so it does not follow the composer's
            // color scheme.
            ChannelUiHelpers.showIconWithLabel(
                2131887173,
                ColorPalette3.accent1,
                composer,
                6
            )
        }
    }
}

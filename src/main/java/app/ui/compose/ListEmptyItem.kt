/*
 * Lazy-list item that emits only an end-padding spacer.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui5.SpacerSizes

/**
 * Lazy list item holding only a spacer.
 */
object ListEmptyItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips when the masked changed bits equal 16 and the composer allows skipping; otherwise
        // it draws the spacer.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SpacerSizes.SpacerEndPadding(composer, 0)
        }
    }
}

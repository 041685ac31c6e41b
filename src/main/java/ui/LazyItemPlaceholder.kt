/*
 * For each lazy item, calls a8.f_2.i with the composer and 0, unless the 0x11 bits equal 16 and
 * I() leads to Y().
 */
package ui

import androidx.compose.foundation.lazy.LazyItemScope

object LazyItemPlaceholder : Function3<LazyItemScope, H0.o_2, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: H0.o_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as H0.s_2).I()) {
            (composer as H0.s_2).Y()
        } else {
            a8.f_2.i(composer, 0)
        }
    }
}

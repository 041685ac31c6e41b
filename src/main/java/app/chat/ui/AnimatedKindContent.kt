/*
 * Supplies composable content picked by kind. Kind 0 draws a PaddedContainer whose inner slot
 * wraps ComposeSlot(index, 3). Every other kind shows the list element at index through E3_2.b.a.
 * BadgeOverlay builds one with kind 0 and its match count as index.
 */
package app.chat.ui

import F0.E3_2
import H0.o_2
import app.theme.AppColors
import app.theme.AppTheme
import app.ui5.ComposeSlot
import app.ui5.PaddedContainer
import app.animation.J_2
import app.channel2.B3_2
import app.channel2.z3_2
import kotlin.Function3

class AnimatedKindContent(
    @JvmField val index: Int,
    @JvmField val kind: Int,
) : Function3<Any, o_2, Int, Unit> {

    override fun invoke(arg: Any, composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                arg as J_2
                // This value and contentColor both read accent.main, so the container fill and its
                // content color are the same value.
                val color = AppTheme
                    .colors(
                        composer
                    )
                    .accent
                    .main
                val contentColor = AppTheme
                    .colors(
                        composer
                    )
                    .accent
                    .main
                PaddedContainer.render(
                    null,
                    0.0f,
                    null,
                    I1.e_2(20),
                    color,
                    0.0f,
                    contentColor,
                    P0.n_2.c(-295764468, ComposeSlot(index, 3), composer),
                    composer,
                    12782592,
                    7
                )
            }

            else -> {
                // This branch is taken for 1, 2 or any kind other than 0, and arg must be a List
                // here. An index outside the list or an element that is not a z3_2 throws; index 2
                // of a three-item list shows the third message.
                val message = (arg as List<*>)[index] as z3_2
                E3_2.b
                    .a(
                        B3_2.c(message),
                        0.0f,
                        AppColors.accent,
                        composer,
                        384,
                        2
                    )
            }
        }
    }
}

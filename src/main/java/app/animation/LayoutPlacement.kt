/*
 * Wraps one placeable in a placement callback whose behaviour is fixed by index. Most indices
 * place it at the origin through LayoutScope2.place, placeRelative or placeWithLayer. Index 6
 * instead computes an explicit offset and hands it to placeable.j0. Offsets are packed Longs, read
 * as the high 32 bits for the first coordinate and the low 32 bits for the second.
 */
package app.animation

import androidx.compose.ui.unit.LayoutDirection
import layout.LayoutScope2
import layout.Placeable
import offsets.DpOffset2

/**
 * Any index outside 0 to 15 falls back to placeRelative at the origin.
 */
class LayoutPlacement(val index: Int, val placeable: Placeable) : Function1<LayoutScope2, Unit> {
    override operator fun invoke(scope: LayoutScope2): Unit {
        when (index) {
            0 -> LayoutScope2.place(scope, placeable, 0, 0)
            1 -> LayoutScope2.place(scope, placeable, 0, 0)
            2 -> LayoutScope2.place(scope, placeable, 0, 0)
            3 -> LayoutScope2.placeRelative(scope, placeable, 0, 0)
            4 -> LayoutScope2.placeRelative(scope, placeable, 0, 0)
            5 -> LayoutScope2.placeRelative(scope, placeable, 0, 0)
            6 -> {
                val offset = DpOffset2.placementOffset
                // Mirror the horizontal offset for right-to-left layouts inside a known parent width.
                if (LayoutScope2.layoutDirectionOf(scope) != LayoutDirection.Ltr && LayoutScope2.parentWidthOf(scope) != 0) {
                    // For example, with parent width 400, placeable.a 100 and a first coordinate
                    // of 20, the mirrored first coordinate is 400 - 100 - 20 = 280, and the second
                    // coordinate is kept as it is.
                    val rtlOffset = com.bumptech.glide.e_2.m(
                        LayoutScope2.parentWidthOf(scope) - placeable.a - (offset shr 32).toInt(),
                        (offset and 0xFFFFFFFFL).toInt(),
                    )
                    // The placeable's own packed value e is added half by half to the chosen
                    // offset, so each coordinate is summed separately and no carry crosses between
                    // the halves.
                    val realOffset = placeable.e
                    placeable.j0(
                        com.bumptech.glide.e_2.m(
                            (rtlOffset shr 32).toInt() + (realOffset shr 32).toInt(),
                            (rtlOffset and 0xFFFFFFFFL).toInt() + (realOffset and 0xFFFFFFFFL).toInt(),
                        ),
                        0f,
                        null,
                    )
                } else {
                    val realOffset = placeable.e
                    placeable.j0(
                        com.bumptech.glide.e_2.m(
                            (offset shr 32).toInt() + (realOffset shr 32).toInt(),
                            (offset and 0xFFFFFFFFL).toInt() + (realOffset and 0xFFFFFFFFL).toInt(),
                        ),
                        0f,
                        null,
                    )
                }
            }
            7 -> LayoutScope2.placeRelative(scope, placeable, 0, 0)
            8 -> LayoutScope2.placeRelative(scope, placeable, 0, 0)
            9 -> LayoutScope2.place(scope, placeable, 0, 0)
            10 -> LayoutScope2.placeRelative(scope, placeable, 0, 0)
            11 -> LayoutScope2.place(scope, placeable, 0, 0)
            12 -> LayoutScope2.place(scope, placeable, 0, 0)
            13 -> LayoutScope2.placeRelative(scope, placeable, 0, 0)
            14 -> LayoutScope2.placeWithLayer(scope, placeable, 0, 0)
            15 -> LayoutScope2.placeRelative(scope, placeable, 0, 0)
            else -> LayoutScope2.placeRelative(scope, placeable, 0, 0)
        }
    }
}

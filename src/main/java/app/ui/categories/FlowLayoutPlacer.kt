package app.ui.categories

import kotlin.jvm.internal.Ref
import m1.b0_2
import m1.c0_2

class FlowLayoutPlacer(
    val overflowEnabled: Boolean,
    val overflowPlaceable: c0_2,
    val lineLimit: Int,
    placeables: ArrayList<c0_2>,
    val onPlacedCount: (Int) -> Unit,
    val crossOffset: Ref.IntRef,
    val mainOffset: Ref.IntRef,
    val explicitLineLimit: Int,
    val itemCount: Int,
    val scopeScale: Float,
    val spacingPx: Float,
    val mainScale: Float,
) : Function1<b0_2, Unit> {

    val placeables: List<c0_2> = placeables

    override fun invoke(scope: b0_2) {
        if (overflowEnabled) {
            val overflowPlaceable = overflowPlaceable

            // The overflow item sits at the end of the first line
            b0_2.g(
                scope,
                overflowPlaceable,
                lineLimit - overflowPlaceable.a,
                0,
            )
        }

        val size = placeables.size
        var index = 0

        while (true) {
            if (index >= size) {
                // Using up every placeable reports a count only when overflow is enabled.
                if (overflowEnabled) {
                    onPlacedCount(placeables.size)
                }
                return
            }

            val placeable = placeables[index]
            // These refs are the caller's and are never reset here, so offsets continue from their
            // values before invoke.
            val crossOffset = crossOffset
            val mainOffset = mainOffset

            // Wrap to the next line when the item no longer fits
            if ((overflowEnabled || crossOffset.element < placeable.b) &&
                (crossOffset.element == 0 && mainOffset.element + placeable.a > lineLimit - overflowPlaceable.a
                    || mainOffset.element + placeable.a > lineLimit)
            ) {
                mainOffset.element = 0
                crossOffset.element += placeable.b
            }

            // Placement stops at the item at itemCount, or once overflow is on and the cross
            // offset reaches explicitLineLimit; the reported index is the first item not placed.
            // With itemCount 5, at most five are placed and 5 is reported.
            if (overflowEnabled && crossOffset.element >= explicitLineLimit || index == itemCount) {
                break
            }

            // Once off the first line, the previous index is used.
            val line = if (crossOffset.element == 0) index else index - 1

            b0_2.g(
                scope,
                placeable,
                (mainOffset.element * scopeScale).toInt(),
                ((placeable.b * line + spacingPx) * mainScale + crossOffset.element).toInt()
            )

            //Track main position
            mainOffset.element += placeable.a

            index++
        }
        onPlacedCount(index)
    }
}

/*
 * Holds a target and six untyped arguments and, when called with a Composer, uses them in one of
 * two ways. Variant 0 casts them to their types and calls SheetStateHelper.render. Any other
 * variant calls render on the target as a ComposableLambda with the arguments unchanged.
 */
package app.anchored

import app.composable.ComposableLambda
import runtime.snapshot.ComposeUtils
import runtime.snapshot.Composer
import kotlin.ranges.IntRange

/** Lambda wrapper for [SheetStateHelper] and [ComposableLambda]. */
class SheetStateLambda(
    val target: Any?,
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val p4: Any?,
    val p5: Any?,
    val p6: Any?,
    val changedFlags: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val s = changedFlags
        // The branches set the lowest bit at different points: for a stored 0, variant 0 passes
        // updateChangedFlags(1), while the other branch passes updateChangedFlags(0) or 1.
        when (variant) {
            0 -> {
                // The target is cast to Long?, so a null target is allowed here.
                SheetStateHelper.render(
                    target as Long?,
                    p1 as Function1<*, *>,
                    p2 as SheetSlot2,
                    p3 as IntRange,
                    p4 as SheetRange,
                    p5 as SheetSlot,
                    p6 as SheetScope,
                    composer,
                    ComposeUtils.updateChangedFlags(s or 1),
                )
                return
            }
            else -> {
                (target as ComposableLambda).render(
                    p1,
                    p2, p3, p4, p5, p6, composer,
                    ComposeUtils.updateChangedFlags(s) or 1,
                )
                return
            }
        }
    }
}

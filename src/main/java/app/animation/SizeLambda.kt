/*
 * Measures a child and reports its size to layout, but during lookahead it reports a zero size
 * unless the predicate accepts the current state.
 */
package app.animation

import app.layout.LayoutScope
import app.layout.Measurable
import app.playback.AnimationOwner
import app.unit.Constraints
import com.facebook.imagepipeline.nativecode.b_2
import kotlin.jvm.functions.Function3

class SizeLambda(
    val predicate: (Any?) -> Boolean,
    val stateHolder: AnimationOwner<*>,
) : Function3<LayoutScope, Measurable, Constraints, Any?> {
    override fun invoke(
        scope: LayoutScope,
        measurable: Measurable,
        constraints: Constraints
    ): Any? {
        val placeable = measurable.measure(constraints.value)
        // During lookahead with a rejected state, the packed size is 0L, so width and height both
        // come out as 0 while the measured placeable is still handed to PlacementLambda.
        val size = if (scope.isLookingAhead()) {
            if(predicate(stateHolder.currentState.value)) {
                b_2.c(placeable.width, placeable.height)
            } else 0L
        } else {
            b_2.c(placeable.width, placeable.height)
        }
        // The packed size holds the width in the upper and the height in the lower 32 bits.
        return LayoutScope.layout(
            scope,
            (size shr 32).toInt(),
            (size and 0xFFFFFFFFL).toInt(),
            PlacementLambda(1, placeable)
        )
    }
}

/*
 * One callable with two behaviours, chosen by a private mode that the public constructors fix.
 * Mode 0 fills a rounded rectangle with a two-stop gradient whose stops depend on a colour index
 * from a list. Mode 1 checks how far a laid-out element lies within its parent's bounds and writes
 * the answer into a Boolean state. invoke casts both data and its argument to match the mode.
 * Callers must pass a ColorSpaces scope in mode 0 and a Coordinates in mode 1, or a
 * ClassCastException follows.
 */
package app.chat.ui2

import app.jobs.OffsetMath
import app.support.GradientFactory
import app.theme.ThemeTokens3
import app.ui6.ComposeUtils
import draw.ColorSpaces
import geometry.BoundsRect
import geometry.ItemBounds
import geometry.Size2
import measure.Coordinates
import paint.BrushHolder
import runtime.snapshot.MutableState
import runtime.snapshot.State

class GradientOrOverflowLambda private constructor(
    private val mode: Int,
    private val index: Int,
    private val data: Any,
) : (Any?) -> Unit {

    /**
     * Mode 0: index selects the entry of gradientColorIndices that is read on each draw.
     */
    constructor(index: Int, gradientColorIndices: List<*>) : this(0, index, gradientColorIndices)

    /**
     * Mode 1: index is the threshold percentage of the element's height.
     */
    constructor(index: Int, isOverflowing: State<*>) : this(1, index, isOverflowing)

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val indices = data as List<*>
                val idx = index
                val scope = arg as ColorSpaces
                val colorIndex = indices[idx].let { (it as Number).toInt() }
                // Index 2 moves the content-colour stop to 0.8 instead of 0.7. In both cases the
                // gradient runs from 80% of the width at the top to the bottom-right corner.
                val gradientColors = if (colorIndex == 2) {
                    GradientFactory.createGradient(
                        arrayOf(0.8f to BrushHolder(BrushHolder.contentColor), 1.0f to BrushHolder(BrushHolder.edgeColor)),
                        OffsetMath.offset(Size2.width(scope.size()) * 0.8f, 0.0f),
                        OffsetMath.offset(Size2.width(scope.size()), Size2.height(scope.size())),
                        8,
                    )
                } else {
                    GradientFactory.createGradient(
                        arrayOf(0.7f to BrushHolder(BrushHolder.contentColor), 1.0f to BrushHolder(BrushHolder.edgeColor)),
                        OffsetMath.offset(Size2.width(scope.size()) * 0.8f, 0.0f),
                        OffsetMath.offset(Size2.width(scope.size()), Size2.height(scope.size())),
                        8,
                    )
                }
                val r = scope.toPx(ThemeTokens3.cornerRadius).let { ComposeUtils.packFloatPair(it, it) }
                ColorSpaces.drawBrushRoundRect(
                    scope,
                    gradientColors,
                    0L,
                    0L,
                    r,
                    null,
                    24,
                    118,
                )
            }
            else -> {
                val holder = data as State<*>
                val coordinates = arg as Coordinates

                // The height comes from the low 32 bits of the packed size.
                val height = (coordinates.size() and 0xFFFFFFFFL).toInt()
                // Part of the height, in percent, that has to stay inside the parent's bounds
                val threshold = index * height / 100
                val top = ItemBounds.getY(androidx.compose.ui.layout.a_2.n(coordinates))
                val bottom = height + top

                val parent = coordinates.parent()
                // Without a parent, the visibility state is left as it was.
                if (parent != null) {
                    val parentBounds: BoundsRect =
                        androidx.compose.ui.layout.a_2.f(parent).boundsOf(parent, true)
                    // The state's value must itself be a MutableState<Boolean>, otherwise this
                    // cast fails.
                    val visible = holder.value as MutableState<Boolean>
                    val limit = threshold.toFloat()
                    // Example: index 30 and height 200 give a limit of 60. With top 100 and bottom
                    // 300, a parent spanning 0..150 gives 150 - 100 = 50, which is not above 60,
                    // so the result is false. A parent spanning 0..200 gives 100 > 60 and 0 < 240,
                    // so the result is true.
                    visible.value = parentBounds.bottom - top > limit && parentBounds.top < bottom - limit
                }
            }
        }
    }
}

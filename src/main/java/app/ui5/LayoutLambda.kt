/*
 * Implements two behaviours selected by kind. The first is a subcompose measure policy that
 * measures "prefix" and "suffix" slots and then a dependent slot, which receives their summed
 * width, and lays all three out with the three alignments. The second launches a collecting
 * coroutine on the main dispatcher and stores the launch result in the navigation manager's
 * savedStates under animKey. The six constructor values are typed only when invoked, and their
 * meaning depends on kind.
 */
package app.ui5

import app.functional.HorizontalAlignment
import app.jobs.CoroutineScope
import app.jobs.internal.MainDispatcherHolder
import app.navigation2.CollectValueCoroutine
import app.navigation2.NavBackStack
import app.navigation2.NavigationManager
import app.util.collections.CollectionUtils4
import app.ui.layout.SubcomposeMeasureScope
import app.ui.layout.LayoutScope
import app.ui.layout.Measurable
import app.ui.layout.Placeable
import app.ui.unit.Constraints
import app.ui.ChannelUiHelpers
import runtime.internal.ComposableLambda
import runtime.internal.ComposableLambdas
import java.io.Serializable

/**
 * Two-argument lambda holding six captured values.
 *
 * kind 0: subcompose measure policy that measures the "prefix", "suffix" and dependent slots
 *         and lays them out.
 * other: launches a collecting coroutine and stores its job in the navigation manager.
 */
class LayoutLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    fifthArg: Any?,
    val sixth: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Holds the fifth captured value, which is the second alignment for kind 0 and the initial
     * back stack for the other kind.
     */
    val fifth: Any? = fifthArg

    override fun invoke(receiver: Any?, arg: Any?): Any? = when (kind) {
        0 -> {
            val prefixContent = first as Function2<Any?, Any?, Any?>?
            val suffixContent = second as Function2<Any?, Any?, Any?>?
            val customLayout = third as Function3<Any?, Any?, Any?, Any?>?
            val firstAlignment = fourth as HorizontalAlignment?
            val secondAlignment = fifth as HorizontalAlignment?
            val thirdAlignment = sixth as HorizontalAlignment?
            val measureScope = receiver as SubcomposeMeasureScope
            // The same incoming constraints feed every measure call and the final layout width.
            val constraints2 = arg as Constraints

            // Measure the "prefix" slot
            val prefixMeasurables = measureScope.subcompose("prefix", prefixContent)
            // The index advances by the value each call returns, so the loop's progress depends on
            // that call.
            val prefixPlaceables = ArrayList<Placeable>(prefixMeasurables.size)
            val prefixSize = prefixMeasurables.size
            var hi = 0
            while (hi < prefixSize) {
                hi = androidx.activity.h_2.j(
                    prefixMeasurables[hi] as Measurable,
                    Constraints.copy(constraints2.value, 0, 0, 0, 0, 14),
                    prefixPlaceables, hi, 1
                )
            }

            // Measure the "suffix" slot
            val suffixMeasurables = measureScope.subcompose("suffix", suffixContent)
            val suffixPlaceables = ArrayList<Placeable>(suffixMeasurables.size)
            var si = 0
            while (si < suffixMeasurables.size) {
                si = androidx.activity.h_2.j(
                    suffixMeasurables[si] as Measurable,
                    Constraints.copy(constraints2.value, 0, 0, 0, 0, 14),
                    suffixPlaceables, si, 1
                )
            }

            // Sum the widths of suffix + prefix and track the tallest one
            val totalWidth = kotlin.jvm.internal.J_2(0)
            val maxHeight = kotlin.jvm.internal.J_2(0)
            val allPlaceables = CollectionUtils4.concat(suffixPlaceables, prefixPlaceables)
            for (placeable in allPlaceables) {
                val ap = placeable as Placeable
                totalWidth.a += ap.width
                maxHeight.a = maxOf(maxHeight.a, ap.height)
            }

            // Measure the dependent slot, which receives the width taken by prefix and suffix
            val centerLambda = SwitchedComposableLambda(customLayout, measureScope, constraints2, totalWidth, 0)
            val lambdaMarker = ComposableLambdas.marker
            // The dependent slot is subcomposed only after prefix and suffix are measured, so
            // totalWidth is already final when it runs.
            val centerMeasurables = measureScope.subcompose(SubcomposeSlotType.Dependent, ComposableLambda(1503588204, centerLambda, true))
            val centerPlaceables = ArrayList<Placeable>(centerMeasurables.size)
            var ci = 0
            while (ci < centerMeasurables.size) {
                ci = androidx.activity.h_2.j(
                    centerMeasurables[ci] as Measurable,
                    Constraints.copy(constraints2.value, 0, 0, 0, 0, 14),
                    centerPlaceables, ci, 1
                )
            }

            // Folds the dependent slot's heights into maxHeight. With the values above and a
            // dependent child of height 48, maxHeight becomes 48.
            for (cp in centerPlaceables) {
                maxHeight.a = maxOf(maxHeight.a, (cp as Placeable).height)
            }

            // The layout takes the full max width of the constraints and the tallest child's
            // height. The maxHeight holder itself is passed for placement.
            LayoutScope.layout(
                measureScope,
                Constraints.maxWidth(constraints2.value),
                maxHeight.a,
                PlacementLambda(prefixPlaceables, centerPlaceables, suffixPlaceables, firstAlignment, maxHeight, secondAlignment, thirdAlignment)
            )
        }
        else -> {
            // The other kind receives a CoroutineScope and a NavBackStack as arguments and stores
            // the launch result in savedStates under animKey.
            val savedStateProvider = first as NavigationManager
            val animKey = second as String?
            val onCollect = third as CoroutineScope?
            val navRoute = fourth as String?
            val initialBackStack = fifth as Serializable?
            val onFinish = sixth as Function1<Any?, Any?>?
            val scope = receiver as CoroutineScope
            val navState = arg as NavBackStack

            savedStateProvider.savedStates.put(
                animKey,
                ChannelUiHelpers.launch(
                    onCollect,
                    MainDispatcherHolder.dispatcher,
                    null,
                    CollectValueCoroutine(savedStateProvider, navRoute, navState, animKey, initialBackStack, onFinish, null),
                    2
                )
            )
            // Kind 1 returns Unit after storing the launched job, while kind 0 returns the layout
            // result.
            Unit
        }
    }
}

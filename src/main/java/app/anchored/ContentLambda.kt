/*
 * Provides two lambdas of two arguments, picked by variant. Variant 0 is composable content:
 * unless the composer may skip, it emits a layout node measured as a column with top arrangement
 * and start alignment, and runs the captured ColumnScope content inside it. Any other variant
 * takes an ImageChange and a CameraFrame. It launches an Action built from the captured
 * ActivityFlowCollector and the frame's timestamp in the collector's scope, then sends on the
 * collector's channel.
 */
package app.anchored

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import coroutines.CoroutineLauncher
import geometry.CameraFrame
import groups.ComposeUtils
import helpers.ComposeErrors
import helpers.ComposeHelpers
import input.ImageChange
import kotlin.jvm.internal.Lambda
import node.NodeChainUtils
import utils.AppUtils

class ContentLambda(
    @JvmField val captured: Any?,
    @JvmField val variant: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(
        o2: Any?,
        o3: Any?,
    ): Any? {
        when (variant) {
            0 -> {
                val composer: Composer = o2 as Composer
                // Skips only when the low two bits of the changed flags equal 2 and the composer
                // reports skipping; for example flags 6 give 6 and 3 = 2, so a skipping composer
                // jumps straight to the group end.
                if ((
                        ((o3 as Number).toInt() and 3) == 2 &&
                            (composer as ComposerImpl).skipping
                    )
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // captured must be a Function3 for this cast to pass; its generic parameter
                    // types are not checked here because of erasure.
                    val function: Function3<ColumnScope, Composer, Int, Unit> = captured as Function3<ColumnScope, Composer, Int, Unit>
                    val composerImpl: ComposerImpl = composer as ComposerImpl
                    // Column group wrapping a layout node that hosts the captured content
                    composerImpl.startReplaceableGroup(-483455358)
                    val modifier: Modifier = Modifier

                    val measurePolicy: MeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val compositionLocalId: Int = composerImpl.compoundKeyHash
                    val compositionContext = composerImpl.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val composableLambda = materializerOf(modifier)
                    if (!(composerImpl.applier is Applier<*>)) {
                        ComposeErrors.reportError()
                    }
                    composerImpl.startReusableNode()
                    // While inserting, a fresh node is built from ComposeUiNode.Constructor;
                    // during recomposition the node already in this slot is reused instead.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy and the current composition locals are written onto the
                    // node through composeSet with their ComposeUiNode setters.
                    AppUtils.composeSet(composerImpl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    AppUtils.composeSet(composerImpl, compositionContext, ComposeUiNode.SetResolvedCompositionLocals)

                    val setter = ComposeUiNode.SetCompositeKeyHash
                    // The compound key hash is pushed to the node only on first insertion or when
                    // the remembered value differs from it, so an unchanged hash causes no node
                    // update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalId) {
                        ComposeHelpers.updateNode(compositionLocalId, composerImpl, compositionLocalId, setter)
                    }
                    ComposeHelpers.injectIfNeeded(0, composableLambda, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                    // After the modifier's materializer is injected, the captured content runs
                    // with ColumnScopeInstance as its receiver and 6 as its changed flags.
                    function.invoke(ColumnScopeInstance, composerImpl, 6)
                    composerImpl.s(false)
                    ComposeUtils.endToMarker(composerImpl, true, false, false)
                }
                return Unit
            }

            else -> {
                val changeEvent: ImageChange = o2 as ImageChange
                val frameInfo: CameraFrame = o3 as CameraFrame
                val flowCollector: ActivityFlowCollector = captured as ActivityFlowCollector
                // The Action carries the frame's timestamp and is launched through
                // launchWithDefaults in the collector's scope, with two nulls and the value 3 as
                // the remaining arguments.
                CoroutineLauncher.launchWithDefaults(flowCollector.scope(), null, null, Action(flowCollector, frameInfo.timestamp, null), 3)
                // Only after the launch call returns are the collector's state and value sent on
                // its channel, together with the result of collectLatest on the state that
                // NodeChainUtils.get returns for this collector.
                flowCollector.channel.send(flowCollector.state, flowCollector.value, NodeChainUtils.get(flowCollector).state.collectLatest(flag))
                return Unit
            }
        }
    }
}

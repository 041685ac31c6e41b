/*
 * Suspend block that turns snapshot reads made through the label's selector into a flow and
 * collects it into a state collector holding flowSource and state, with no gating condition.
 */
package app.gesture

import androidx.compose.runtime.snapshotFlow
import collect.StateCollector
import kotlinx.coroutines.CoroutineScope
import snapshot.SnapshotSelector

internal class MediaFlowCollectLambda(
    val label: app.ui.lazy2.G_2,
    val flowSource: H0.r1_2<*>,
    val state: H0.i0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(SnapshotSelector(label, 11)).collect(StateCollector(13, flowSource, state))
    }
}

/*
 * Suspend block that checks the flag once at start and, if it is true, collects a snapshot flow
 * built from the label into a state collector holding the view model and flow.
 */
package app.gesture

import androidx.compose.runtime.snapshotFlow
import collect.StateCollector
import kotlinx.coroutines.CoroutineScope
import snapshot.SnapshotSelector
import ws.loops.app.viewModel.BundledMediaPreviewViewModel

internal class ConditionalMediaCollectLambda(
    val flag: H0.r1_2<Boolean>,
    val label: app.ui.lazy2.G_2,
    val viewModel: BundledMediaPreviewViewModel,
    val flow: H0.i0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A later change to the flag does not restart this block.
        if (!flag.value) {
            return
        }
        snapshotFlow(SnapshotSelector(label, 12)).collect(StateCollector(14, viewModel, flow))
    }
}

package app.ui5

import app.ui.lazy2.AppDefaults
import app.flow.distinctFlow
import app.reorderable.LazyListStateLambda
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import app.channel2.r3_2

/**
 * Builds a flow from the state of [label], keeps distinct values, and hands
 * the result to [onReady] through a collector.
 */
internal class ReadyStateCollector(
    private val label: AppDefaults,
    private val limit: Int,
    private val onReady: () -> Unit,
) {

    suspend fun collect(scope: CoroutineScope) {
        val source = e_2.M0(LazyListStateLambda(label, 3))
        val flow = ActionFlowAdapter(source, label, limit).distinctFlow()
        // distinctFlow runs before r3_2, so consecutive equal values are dropped before they reach
        // the collector that calls onReady.
        r3_2(flow, 10).collect(CallbackCollector(0, onReady))
    }
}

package zalbeZo.actions

import app.channel2.ImageSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import todocategory.TodoEventCollector

// ── Flow-collecting continuation ──────────────────────────────────────────────

class FlowCollectingContinuation(
    private val collector: Flow<Any?>,
    private val source: ImageSource,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes; each emission goes to a collector holding this source
        // and the caller's scope.
        collector.collect(TodoEventCollector(1, source, scope))
    }
}

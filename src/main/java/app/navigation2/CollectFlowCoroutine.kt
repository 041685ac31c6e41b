/*
 * Collects a nullable StateFlow and passes every value to mapper. A null flow returns at once.
 */
package app.navigation2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CollectFlowCoroutine(
    val navFlow: StateFlow<Any?>?,
    val mapper: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (navFlow == null) return
        // A StateFlow collect never completes, so this suspends until the calling coroutine is
        // cancelled.
        navFlow.collect(
            FlowCollector { value: Any? ->
                mapper(value)
            }
        )
    }
}

/*
 * Collects the source flow into a collector bound to the state holder; collectState suspends until
 * the flow completes.
 */
package app.gesture

import kotlinx.coroutines.flow.Flow

class MediaPreviewStateCollector(
    private val source: Flow<*>,
    private val stateHolder: r0.I_2
) {

    suspend fun collectState() {
        source.collect(p1.q1_2(stateHolder, 14))
    }
}

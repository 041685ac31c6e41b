/*
 * Suspending job that wraps the stored emit and completion callbacks in an H_2 with code 12 and
 * passes it to source.b.
 */
package app.media.internal

import kotlinx.coroutines.CoroutineScope
import app.coroutines4.l_2
import app.viewmodel.handlers.H_2

class FlowCollectJob(
    private val source: l_2,
    private val onEmit: (Any?) -> Unit,
    private val onComplete: (Any?) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        source.b(H_2(12, onEmit, onComplete))
    }
}

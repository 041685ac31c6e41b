/*
 * Watches the organizations provider's items and ends the wait by running the block and cancelling
 * the referenced job. This happens either when a non-null list arrives or when the flow fails.
 */
package emailflow

import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.timeout
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

class EmailTimeoutWork(
    private val viewModel: EmailViewModel,
    private val block: suspend () -> Unit,
    private val jobRef: Ref.ObjectRef<Job?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val source = viewModel.organizationsProvider.items
        // timeout fails the flow when five seconds pass without an item, including before the
        // first one. The catch below sends that failure down the same block-and-cancel path.
        val startWithDelaySource = source.timeout(5.seconds)

        val errorHandler = CancelJobOnErrorHandler(0, block, jobRef)
        val throttled = startWithDelaySource.catch { errorHandler.runHandler(this, it) }

        val nullCollector = CancelJobOnNullCollector(block, jobRef)

        // collectLatest cancels a still-running handler when a newer item arrives.
        throttled.collectLatest { nullCollector(it) }
    }
}

/*
 * Handles a failure of the upstream flow. It records the error, logs a warning, runs the supplied
 * block and then cancels whatever job the shared reference holds at that moment.
 */
package emailflow

import app.collections.ItemList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import logging2.AppLogger

class CancelJobOnErrorHandler(
    val variant: Int,
    private val block: suspend () -> Unit,
    private val jobRef: Ref.ObjectRef<Job?>,
) {
    var error: Throwable? = null

    suspend fun runHandler(collector: FlowCollector<ItemList?>, currentError: Throwable) {
        this.error = currentError
        AppLogger.warning("failed to get contacts with bitmap data", currentError)
        block()
        // The job is read when this runs, so a job stored in the reference after construction is
        // still cancelled; a null reference is skipped.
        jobRef.element?.cancel(null)
    }
}

/*
 * Wraps a progress callback so each event reaches the delegate first. Completion, status and error
 * events are then also sent as a Result into a callback flow's channel. The sends run in
 * coroutines launched in the owner's scope, because these callback methods don't suspend.
 */
package app.filestore

import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import ws.loops.common.network.ProgressCallback

class ProgressCallbackForwarder(
    private val delegate: ProgressCallback,
    private val owner: CachedFileStore,
    private val scope: ProducerScope<Result<File>>,
) : ProgressCallback {
    override fun onComplete(file: File) {
        delegate.onComplete(file)
        owner.scope.launch {
            scope.send(Result.success(file))
        }
    }

    override fun onProgress(progress: Float, status: String?) {
        delegate.onProgress(progress, status)
    }

    override fun onStatus(status: String?) {
        delegate.onStatus(status)
        // Any status report, whatever its text, is sent to the collector as a cancellation
        // failure.
        owner.scope.launch {
            scope.send(Result.failure(CancellationException("file download was cancelled")))
        }
    }

    /**
     * Errors reach the delegate first, then are sent to the collector as a failure.
     */
    override fun onError(e: Throwable?) {
        delegate.onError(e)
        owner.scope.launch {
            scope.send(Result.failure(e ?: IllegalStateException("file download failed")))
        }
    }
}

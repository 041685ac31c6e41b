/*
 * Records per-message compression progress in the view model's downloadProgress map under
 * messageKey, and logs when progress reaches exactly 1.0. Status updates are logged as
 * cancellations, while completion and error events are ignored.
 */
package app.mediapreview

import logging2.AppLogger
import java.io.File
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel
import ws.loops.common.network.ProgressCallback

class CompressionProgressCallback(
        val viewModel: MediaPreviewViewModel,
        val messageKey: String
) : ProgressCallback {

    override fun onStatus(status: String?) {
        AppLogger.warning("compression cancelled for $status")
    }

    override fun onProgress(progress: Float, message: String?) {
        // Retries copy-and-swap until compareAndSet wins, so concurrent updates for other keys are
        // not lost. Progress only moves upward: with 0.6 stored, a report of 0.4 leaves 0.6.
        while (true) {
            val downloadProgress = viewModel.downloadProgress
            val value = downloadProgress.value
            val progressMap = value.toMutableMap()
            val f = progressMap.get(messageKey) ?: 0.0f
            if (progress > f) {
                progressMap.put(messageKey, progress)
            }
            if (downloadProgress.compareAndSet(value, progressMap)) break
        }
        if (progress == 1.0f) {
            AppLogger.info("compression completed for $messageKey")
        }
    }

    override fun onComplete(file: File) {}

    override fun onError(exception: Throwable?) {}
}

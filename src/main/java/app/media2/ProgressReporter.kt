/*
 * Polls a media3 Transformer for export progress and passes it to a ProgressCallback as a fraction
 * from 0 to 1. Each poll reads progress on the main thread. While the returned state is non-zero,
 * it waits 500 ms and launches the next poll in the processor's scope.
 */
package app.media2

import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ws.loops.common.network.ProgressCallback

class ProgressReporter(private val progressCallback: ProgressCallback, private val processor: MediaFileLoader, private val transformer: Transformer) {
    suspend fun CoroutineScope.reportProgress() {
        val holder = ProgressHolder()
        // This read happens on the main thread, the same thread VideoCompressor uses to start the
        // Transformer.
        val status = withContext(Dispatchers.Main) {
            transformer.getProgress(holder)
        }

        // Update target progress callback with current progress
        progressCallback.onProgress(holder.progress / 100f, null)

        // Schedule next target update if still in progress
        if (status != 0) {
            delay(500)
            processor.scope.launch {
                reportProgress()
            }
        }
    }
}

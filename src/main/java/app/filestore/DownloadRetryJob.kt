/*
 * Makes one download attempt for a job and decides what happens next. On success it clears the
 * URL's retry count and reports the file. On cancellation it clears the count and reports status.
 * On any other error it either gives up or waits and sends the job back onto the queue, where
 * DownloadQueueLoop starts the next attempt.
 */
package app.filestore

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import logging2.AppLogger

class DownloadRetryJob (
    private val manager: DownloadManager2,
    private val job: DownloadJob,
) {

    suspend fun run() {

        val url = job.url

        // increments the retry counter
        synchronized(manager.retryCounts) { manager.retryCounts[url] = (manager.retryCounts[url] ?: 0) + 1 }

        runCatching {
            val targetFile = manager.fetchToFile(job).getOrThrow()
            synchronized(manager.retryCounts) { manager.retryCounts.remove(url) }
            job.callback?.onComplete(targetFile)
        }.onFailure { error ->
            if (error is CancellationException) {
                AppLogger.warn("file download was cancelled for $url", error)
                synchronized(manager.retryCounts) { manager.retryCounts.remove(url) }
                job.callback?.onStatus(url)
            } else {
                val attempts = synchronized(manager.retryCounts) { manager.retryCounts[url] ?: 0 }
                // The count rises before each attempt, so the first failure sees 1 and waits 1 s,
                // the tenth waits 100 s, and the eleventh reports the error.
                if (attempts > 10) {
                    AppLogger.error("file download failed for $url", error)
                    job.callback?.onError(error)
                } else {
                    // quadratic backoff before the job is queued again
                    delay(attempts * attempts * 1000L)
                    AppLogger.warn("file download failed for $url, retrying...", error)
                    manager.queue.channel.send(job)
                }
            }
        }
    }
}

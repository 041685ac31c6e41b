/*
 * Wraps one download request as a suspend function over a CoroutineScope; invoking it only
 * enqueues a DownloadJob for the manager to run.
 */
package app.filestore

import java.io.File
import kotlinx.coroutines.CoroutineScope
import ws.loops.common.network.ProgressCallback

// Hands a new download job to the download manager's queue
class FileDownloadLambda(
    private val downloadManager: DownloadManager2,
    private val url: String,
    private val destination: File,
    private val append: Boolean,
    private val progressCallback: ProgressCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns once the channel accepts the job.
        downloadManager.queue.channel.send(DownloadJob(url, destination, append, progressCallback))
    }
}

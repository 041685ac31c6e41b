/*
 * Runs forever, taking jobs from the manager's queue and launching each as a DownloadRetryJob on
 * the manager's dispatcher, recording it in activeJobs by URL.
 */
package app.filestore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class DownloadQueueLoop(private val manager: DownloadManager2) {

    suspend fun run(scope: CoroutineScope) {

        while (true) {

            val job = manager.queue.channel.receive()
            // remove returns true once per mark, so one cancellation skips one queued job.
            if(manager.cancelledUrls.remove(job.url)) {
                job.callback?.onStatus(job.url)
                continue
            }

            val jobState =
                scope.launch(manager.dispatcher) { DownloadRetryJob(manager, job).run() }

            manager.jobMutex.withLock {
                manager.activeJobs[job.url] = jobState
            }
        }
    }
}

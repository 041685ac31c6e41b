/*
 * Runs FileSummaryNotificationJob for every attachment at the same time in the receiver scope, one
 * coroutine each, and suspends until all have finished; an empty list does nothing.
 */
package app.files

import app.channel.MediaAttachment
import app.jobs.CoroutineScope
import builders.launchCoroutine
import concurrency.awaitAll
import ws.loops.app.viewModel.files.FilesSummaryViewModel

class LaunchFileSummariesJob(
    private val items: List<MediaAttachment>,
    private val viewModel: FilesSummaryViewModel,
) {
    suspend operator fun CoroutineScope.invoke() {
        items.map {
            this.launchCoroutine { FileSummaryNotificationJob(it, viewModel).invoke() }
        }.awaitAll()
    }
}

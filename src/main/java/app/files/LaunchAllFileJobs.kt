/*
 * Starts one concurrent ShowFileNotification job per attachment in the caller's scope and suspends
 * until all of them finish; an empty list returns at once.
 */
package app.files

import app.channel.MediaAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.files.FilesViewModel

class LaunchAllFileJobs(
    private val items: List<MediaAttachment>,
    private val viewModel: FilesViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        val jobs = items.map { item ->
            scope.launch {
                ShowFileNotification(viewModel, item).run()
            }
        }
        jobs.joinAll()
    }
}

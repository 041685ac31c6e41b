/*
 * Collects the view model's files flow and discards each emitted value.
 */
package app.files

import kotlinx.coroutines.flow.collect
import ws.loops.app.viewModel.files.FilesViewModel

class AwaitFilesFlow(
    private val viewModel: FilesViewModel,
) {
    suspend fun run() {
        viewModel.filesFlow.collect()
    }
}

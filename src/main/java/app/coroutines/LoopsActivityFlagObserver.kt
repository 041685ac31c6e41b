package app.coroutines

import ws.loops.app.viewModel.LoopsActivityViewModel

class LoopsActivityFlagObserver(private val viewModel: LoopsActivityViewModel) {
    /**
     * Listen for Activity Flag status changes
     * @see LoopsActivityViewModel.pendingChannelsJob
     * @see LoopsActivityViewModel.profileSyncJob
     */
    suspend fun onFlagChanged(isChecked: Boolean) {
        // Checked starts both sync jobs. Unchecked calls awaitJob on each job that exists; a null
        // job is skipped.
        when (isChecked) {
            true -> {
                LoopsActivityViewModel.startChannelSync(viewModel)
                LoopsActivityViewModel.startProfileSync(viewModel)
            }

            false -> {
                viewModel.pendingChannelsJob?.awaitJob()
                viewModel.profileSyncJob?.awaitJob()
            }
        }
    }
}

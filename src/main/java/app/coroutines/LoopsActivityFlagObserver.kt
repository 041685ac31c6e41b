package app.coroutines

import kotlinx.coroutines.cancelAndJoin
import ws.loops.app.viewModel.LoopsActivityViewModel

class LoopsActivityFlagObserver(private val viewModel: LoopsActivityViewModel) {
    /**
     * Listen for Activity Flag status changes
     * @see LoopsActivityViewModel.pendingChannelsJob
     * @see LoopsActivityViewModel.profileSyncJob
     */
    suspend fun onFlagChanged(isChecked: Boolean) {
        // Checked starts both sync jobs. Unchecked cancels each job that exists and waits for it; a
        // null job is skipped.
        when (isChecked) {
            true -> {
                viewModel.startChannelSync()
                viewModel.startProfileSync()
            }

            false -> {
                viewModel.pendingChannelsJob?.cancelAndJoin()
                viewModel.profileSyncJob?.cancelAndJoin()
            }
        }
    }
}

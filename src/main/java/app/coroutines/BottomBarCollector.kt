package app.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.BottomBarViewModel

internal class BottomBarCollector(
    private val viewModel: BottomBarViewModel,
    private val ref: Job?,
) {
    suspend fun run() {
        // Once the session has started, the bottom bar's components are initialized (of BottomBarInitializer's jobs
        // the admin check is built); this job then ends.
        viewModel.identity.isStarted.first { it }
        viewModel.viewModelScope.launch { BottomBarAdminCheck(viewModel)() }
    }
}

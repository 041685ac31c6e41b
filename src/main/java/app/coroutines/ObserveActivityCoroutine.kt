package app.coroutines

import app.ui.util2.collectWith
import ws.loops.app.viewModel.LoopsActivityViewModel

internal suspend fun LoopsActivityViewModel.observeActivity() {
    // Uses the component current at call time. A later switch is not followed.
    componentManager.current().activityFlow
        .collectWith { activity ->
        }
}

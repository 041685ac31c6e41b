package app.coroutines

import ws.loops.app.viewModel.LoopsActivityViewModel

suspend fun ActivityRefreshContinuation(viewModel: LoopsActivityViewModel) {
    // Each value from observe() goes to ActivityStateCollector; suspends while collecting.
    viewModel.storeFactory.observe().collect(ActivityStateCollector(viewModel, 1))
}

package app.coroutines

import app.ui.util2.collectAll
import ws.loops.app.viewModel.TodoViewModel

/**
 * Suspending; collectAll consumes channelState, so call this from a coroutine.
 */
suspend fun TodoCollectEffect(viewModel: TodoViewModel) {
    viewModel.channelState.collectAll()
}

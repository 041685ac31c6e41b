package app.coroutines

import app.ui.util2.collectAll
import ws.loops.app.viewModel.HomeViewModel

/**
 * Suspending, so it must be called from a coroutine.
 */
suspend fun HomeCollectEffect(viewModel: HomeViewModel) {
    viewModel.badgeCountFlow.collectAll()
}

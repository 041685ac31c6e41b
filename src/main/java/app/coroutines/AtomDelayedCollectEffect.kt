package app.coroutines

import app.ui.util2.collectWith
import app.ui.util2.debounceFlow
import ws.loops.app.viewModel.AtomViewModel

/**
 * Debounces component changes, then hands each emission to AtomCollectAction.
 */
suspend fun AtomDelayedCollectEffect(viewModel: AtomViewModel) {
    // Bursts of changes are collapsed, so AtomCollectAction sees only the latest after 500.
    viewModel.loggedInComponents.componentRepository().observeChanges()
        .debounceFlow(500)
        .collectWith { AtomCollectAction(it, viewModel) }
}

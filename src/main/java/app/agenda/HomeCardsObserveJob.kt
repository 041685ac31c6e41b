/*
 * Collects the flow from the current-user repository's observe() with a userCollector built for
 * this view model.
 */
package app.agenda

import app.ui.util2.collectWith
import ws.loops.app.viewModel.home.HomeCardsViewModel

internal suspend fun HomeCardsViewModel.homeCardsObserveJob() {
    currentUserRepository.observe().collectWith(userCollector(this))
}

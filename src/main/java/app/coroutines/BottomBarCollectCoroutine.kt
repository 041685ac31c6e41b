/*
 * Suspends while collecting changes observed on the view model's current unread-count value,
 * handing them to a PendingCountUpdater built for that view model.
 */
package app.coroutines

import app.ui.helpers.observeChanges
import app.ui.util2.collectWith
import ws.loops.app.viewModel.BottomBarViewModel

internal suspend fun BottomBarCollectCoroutine(viewModel: BottomBarViewModel) {
    observeChanges(viewModel.unreadCountState.value).collectWith(PendingCountUpdater(viewModel, null))
}

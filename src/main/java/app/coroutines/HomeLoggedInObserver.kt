/*
 * Keeps the home view model's badge counts current by recomputing them from every list the
 * combined message status flow emits.
 */
package app.coroutines

import app.channel.sync.CombinedItemStore
import app.di.LoggedInComponent
import app.util3.AppUtils
import ws.loops.app.viewModel.HomeViewModel

suspend fun HomeLoggedInObserver(
    viewModel: HomeViewModel
) {
    // Throws when called outside a logged-in session, before any collection starts.
    val store = viewModel.loggedInComponentManager.store
        ?: throw IllegalStateException("LoggedInComponent is out of scope")
    val messageStatusStore =
        AppUtils.unwrapComponent(LoggedInComponent::class.java, store).messageStatusStore.get()

    CombinedItemStore.getAllItemsFromStores(messageStatusStore)
        .collect { statuses ->
            viewModel.loadBadgeCounts(statuses)
        }
}

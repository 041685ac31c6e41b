package app.categories

import kotlinx.coroutines.flow.debounce
import ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel

class ExpandedCategoriesCollector(
    val viewModel: ExpandedCategoriesViewModel
) {
    // Debounces the updates by 300 ms before handing them to the updater.
    suspend fun collect() {
        val flow = viewModel.loggedInAccount.updates
        // Only the latest update after 300 ms of quiet reaches CategoryStateUpdater.
        flow.debounce(300L).collect(CategoryStateUpdater(viewModel, 0))
    }
}

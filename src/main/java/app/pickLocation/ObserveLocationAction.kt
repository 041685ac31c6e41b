package app.pickLocation

import app.ui.util2.collectWith
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel

/**
 * Action to observe the location search query and handle each new value.
 */
internal class ObserveLocationAction(
    private val viewModel: PickLocationViewModel
) {
    /**
     * Every emitted query text goes straight to searchPlaces, one search per emission.
     */
    suspend operator fun invoke() {
        viewModel.searchQuery
            .textChanges()
            .collectWith { query ->
                viewModel.searchPlaces(query)
            }
    }
}

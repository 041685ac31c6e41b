/*
 * Feeds each location emitted by the view model's location provider back to the view model,
 * calling onLocationUpdate before showLocation for every emission.
 */
package app.pickLocation

import kotlinx.coroutines.flow.onEach
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel

/**
 * Action to collect location updates from the location provider.
 */
internal class CollectLocationsAction(
    private val viewModel: PickLocationViewModel
) {
    suspend operator fun invoke() {
        // Suspends as long as the flow keeps emitting; cancelling the calling coroutine stops
        // collection.
        viewModel.locationProvider
            .locationUpdates()
            .onEach { location ->
                viewModel.onLocationUpdate(location)
            }
            .collect { location ->
                viewModel.showLocation(location)
            }
    }
}

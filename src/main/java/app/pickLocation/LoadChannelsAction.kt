package app.pickLocation

import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel

/**
 * Loads the places and stores them; on failure shows a message and logs the error.
 */
class LoadChannelsAction(
    private val viewModel: PickLocationViewModel
) {
    suspend operator fun invoke() {
        viewModel.googlePlacesProvider.locateCurrentPlace()
            .onSuccess { places ->
                viewModel.selectedPlace.update {
                    // The located places replace the previous selection outright; the old value is
                    // ignored.
                    places
                }
            }
            .onFailure {
                // The user sees the enable-GPS message first, then the error is logged.
                viewModel.locationEvents.send(MessageEvent(messageRes = R.string.enable_gps))
                AppLogger.e(it)
            }
    }
}

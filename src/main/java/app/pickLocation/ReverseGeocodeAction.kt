/*
 * Looks up the address for a device location and, on success, hands the coordinates and that
 * address to SendLocationMessage on a new coroutine. On failure it logs the error and sends a
 * message event instead, so nothing is sent.
 */
package app.pickLocation

import android.location.Location
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel
import ws.loops.common.model.Channel

/**
 * Resolves the address of [location] and sends it as a location message to [channel].
 */
class ReverseGeocodeAction(
    private val viewModel: PickLocationViewModel,
    private val location: Location,
    private val channel: Channel
) {
    suspend operator fun invoke() {
        viewModel.locationProvider
            .reverseGeocode(location.latitude, location.longitude)
            .onSuccess { address ->
                val lat = location.latitude.toString()
                // Coordinates are passed on as their Double.toString text, for example 52.52
                // becomes "52.52".
                val lng = location.longitude.toString()
                // The send is launched in viewModelScope on the IO dispatcher, so invoke returns
                // without waiting for it.
                viewModel.viewModelScope
                    .launch(viewModel.dispatcherProvider.io) {
                        // name is null here, so the status field falls back to the address.
                        SendLocationMessage(
                            viewModel = viewModel,
                            channel = channel,
                            latitude = lat,
                            longitude = lng,
                            address = address,
                            name = null
                        ).invoke()
                    }
            }
            .onFailure {
                AppLogger.e(it)
                viewModel.locationEvents.send(MessageEvent(messageRes = R.string.location_couldnt_get_address))
            }
    }
}

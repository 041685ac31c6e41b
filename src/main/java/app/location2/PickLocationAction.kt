/*
 * Wraps one of five no-argument PickLocationViewModel actions as a function reference, picked by
 * the constructor's integer index. The same index selects the reflective name and signature passed
 * to FunctionReferenceImpl and the branch run in perform, so the two stay paired: 0 denied, 1
 * granted, 2 settings, 3 dismiss, 4 share current location. invoke only forwards to perform, so
 * callers may use either.
 */
package app.location2

import analytics2.AnalyticsEvent
import android.location.Location
import androidx.lifecycle.viewModelScope
import app.pickLocation.LoadChannelsAction
import app.pickLocation.ReverseGeocodeAction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel

class PickLocationAction(
    model: PickLocationViewModel,
    val coroutineExceptionHandler: Int
) : FunctionReferenceImpl(
    0,
    model,
    PickLocationViewModel::class.java,
    when (coroutineExceptionHandler) {
        1 -> "onLocationPermissionGranted"
        2 -> "onOpenAppSettings"
        3 -> "onLocationPermissionDialogDismiss"
        4 -> "onShareCurrentLocationClick"
        else -> "onLocationPermissionDenied"
    },
    when (coroutineExceptionHandler) {
        1 -> "onLocationPermissionGranted()V"
        2 -> "onOpenAppSettings()V"
        3 -> "onLocationPermissionDialogDismiss()V"
        4 -> "onShareCurrentLocationClick()V"
        else -> "onLocationPermissionDenied()V"
    },
    0
), Function0<Unit> {

    // Runs the view model action selected by the constructor index
	fun perform() {
		// Each branch casts the bound receiver itself, because the receiver is held untyped by
		// FunctionReferenceImpl.
		when (coroutineExceptionHandler) {
			// Denial records the analytics event and sets the saved-state flag that shows the
			// denied dialog.
			0 -> {
				val receiver = this.receiver as PickLocationViewModel
				receiver.metricsProvider.reportMetric(AnalyticsEvent.LocationPermissionDenied, null)
				receiver.stateHandle.set("locationPermissionDeniedDialog", true)
			}

			1 -> {
				val receiver = this.receiver as PickLocationViewModel
				receiver.startLocationUpdates()
				// Channel loading runs on the IO dispatcher in the view model scope, so it is
				// cancelled with the view model.
				receiver.viewModelScope.launch(
					receiver.dispatcherProvider.io,
					block = LoadChannelsAction(receiver)
				)
			}

			// Going to settings hides the denied dialog after reporting the event.
			2 -> {
				val receiver = this.receiver as PickLocationViewModel
				receiver.metricsProvider.reportMetric(AnalyticsEvent.AppLocationCustomPermissionsRequestGoToSettings, null)
				receiver.stateHandle.set("locationPermissionDeniedDialog", false)
			}
			3 -> {
				val receiver = this.receiver as PickLocationViewModel
				receiver.stateHandle.set("locationPermissionDeniedDialog", false)
				receiver.onPermissionDialogClosed()
			}
			else -> {
				val receiver = this.receiver as PickLocationViewModel
				// A null value here is treated as a caller error and throws, so this branch must
				// only run once a location is present.
				val value: Location = receiver.searchQuery.value
					?: throw IllegalArgumentException("There shouldn't be a case when location is null and this function is invoked".toString())
				val channel = receiver.placeSuggestions.channel.value
				// Without a channel value the reverse geocode is skipped and only a log line is
				// written.
				if (channel != null) {
					receiver.viewModelScope.launch(
						receiver.dispatcherProvider.default,
						block = ReverseGeocodeAction(receiver, value, channel)
					)
				} else {
					AppLogger.log("Couldn't fetch channel " + receiver.placeId)
				}
			}
		}
	}

	override fun invoke() {
		perform()
	}
}

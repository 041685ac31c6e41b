package app.location2

import analytics2.AnalyticsEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import util.MessageUtils
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel

class LocationPermissionResultHandler(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
	Function1<Map<String, Boolean>, Unit> {
	/**
	 * When every permission in the map is granted, this reports LocationPermissionApproved and clears
	 * the denied-dialog flag; otherwise it sets the denied-dialog flag.
	 */
	override fun invoke(locationPermissionResult: Map<String, Boolean>) {
        val receiver = this.receiver as PickLocationViewModel
        if (MessageUtils.areAllGranted(locationPermissionResult)) {
            receiver.metricsProvider.reportMetric(AnalyticsEvent.LocationPermissionApproved, null)
            receiver.stateHandle.set("locationPermissionDeniedDialog", false)
        } else {
            receiver.stateHandle.set("locationPermissionDeniedDialog", true)
        }
    }
}

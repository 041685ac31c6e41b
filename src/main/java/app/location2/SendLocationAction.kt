/*
 * Function reference bound to a PickLocationViewModel that takes latitude, longitude, address and
 * place name. It sends a location message to the view model's current place-suggestions channel on
 * the IO dispatcher, or logs the place id when no channel is set.
 */
package app.location2

import androidx.lifecycle.viewModelScope
import app.pickLocation.SendLocationMessage
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel

class SendLocationAction(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
	Function4<String, String, String, String, Unit> {
	override fun invoke(lat: String, lng: String, address: String, placeName: String) {
		val receiver = this.receiver as PickLocationViewModel
		val channel = receiver.placeSuggestions.channel.value
		if (channel != null) {
			receiver.viewModelScope.launch(
				receiver.dispatcherProvider.io,
				block = SendLocationMessage(receiver, channel, lat, lng, address, placeName)
			)
		} else {
			AppLogger.log("Couldn't fetch channel " + receiver.placeId)
		}
	}
}

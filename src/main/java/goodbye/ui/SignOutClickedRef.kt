package goodbye.ui

import analytics.AnalyticsEvent
import app.navigation.PhoneScreenDestination
import ws.loops.app.viewModel.goodbye.GoodbyeViewModel

// Bound reference to GoodbyeViewModel.onSignOutClicked: tracks the click and leaves the goodbye screen.
class SignOutClickedRef(
	arity: Int,
	private val receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : () -> Unit {

	override fun invoke() {
		// The receiver is the model bound at construction. Any other receiver type throws
		// ClassCastException here.
		val model = receiver as GoodbyeViewModel
		model.analytics.track(AnalyticsEvent.GoodbyeSignOutClicked, null)
		model.navigator.navigate(PhoneScreenDestination, null)
	}
}

/*
 * Waits half a second, then picks the next onboarding screen each time the available organizations
 * flow emits a list.
 */
package Aj

import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun delayedFlowCollector(viewModel: WelcomeViewModel) {

    delay(500.milliseconds)
    viewModel.availableOrganizations.collect {
        observeSelectionState(it as List<*>?, viewModel)
    }
}

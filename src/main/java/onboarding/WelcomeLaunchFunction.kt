/*
 * Starts delayedFlowCollector on the view model's scope using its background dispatcher, so the
 * work is cancelled with that scope. The returned job is discarded.
 */
package onboarding

import androidx.lifecycle.viewModelScope
import Aj.delayedFlowCollector
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel

internal class WelcomeLaunchFunction(private val receiver: WelcomeViewModel): () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(
            receiver.dispatcherProvider.background,
            block = { delayedFlowCollector(receiver) },
        )
    }
}

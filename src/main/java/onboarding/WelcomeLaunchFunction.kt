package onboarding

import coroutines.launchWithDefaults
import Aj.DelayedFlowCollector
import scopes.ViewModelScopes
import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel

internal class WelcomeLaunchFunction(private val receiver: WelcomeViewModel): () -> Unit {
    override fun invoke() {
        // Collection runs in the scope tied to this view model, on its background dispatcher.
        ViewModelScopes.scopeOf(receiver).launchWithDefaults(
            receiver.dispatchers.background,
            block = DelayedFlowCollector(receiver, null),
        )
    }
}

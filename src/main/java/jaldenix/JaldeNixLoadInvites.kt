package jaldenix

import app.model2.AgendaSource
import flows.collectWith
import flows.tickerFlow
import flows.withHandler
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.ProducerScope
import ws.loops.app.viewModel.onboarding.jaldeNix.JaldeNixViewModel

/**
 * Feeds the InviteWorkmates flag into featureSource; runs until the collected flow ends or the
 * calling coroutine is cancelled.
 */
class JaldeNixLoadInvites(
    private val viewModel: JaldeNixViewModel,
    private val featureSource: ProducerScope<Boolean>,
) {
    suspend operator fun invoke() {
        viewModel.loggedInComponentManager.get().contactsProvider.getFeatures(
            arrayOf(AgendaSource.InviteWorkmates),
            false,
        ).tickerFlow(3.seconds).withHandler(featureSource).collectWith { features ->
            InviteWorkmatesFeatureCheck(featureSource)(features)
        }
    }
}

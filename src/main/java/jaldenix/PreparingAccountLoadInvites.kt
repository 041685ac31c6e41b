/*
 * Requests the InviteWorkmates feature from the contacts provider and passes each emitted list to
 * InviteWorkmatesFeatureCheck, which sends the result on the shared channel.
 */
package jaldenix

import app.model2.AgendaSource
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.timeout
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.ProducerScope
import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel

class PreparingAccountLoadInvites(
    private val viewModel: PreparingAccountViewModel,
    private val featureSource: ProducerScope<Boolean>,
) {
    suspend operator fun invoke() {
        // If no value arrives within 3 seconds, or the flow fails, the channel is closed with that
        // error.
        viewModel.loggedInComponentManager.get().getContactsProvider().getFeatures(
            arrayOf(AgendaSource.InviteWorkmates),
            false,
        ).timeout(3.seconds).catch { featureSource.close(it) }.collect { features ->
            InviteWorkmatesFeatureCheck(featureSource)(features)
        }
    }
}

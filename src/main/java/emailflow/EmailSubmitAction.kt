/*
 * Clears the selected connection type and loading flag, then reads the stored email once from the
 * settings data store and navigates based on it.
 */
package emailflow

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.updateAndGet
import app.navigation.CodeOfConductScreen
import app.navigation.SocialProofDestination
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

class EmailSubmitAction(
    private val viewModel: EmailViewModel,
) {
    suspend operator fun invoke() {
        viewModel.selectedConnectionType.updateAndGet { null }
        viewModel.isLoading2.updateAndGet { false }
        val email = viewModel.settingsRepository.dataStore.data.map { it.email }.first()
        // A missing stored email leads to the social proof destination; any non-null value leads
        // to the code of conduct screen.
        if (email == null) {
            viewModel.goToNextScreen(SocialProofDestination)
        } else {
            viewModel.goToNextScreen(CodeOfConductScreen)
        }
    }
}

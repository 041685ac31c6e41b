/*
 * Clears the stored onboarding-completed step through the view model's data store.
 */
package jaldenix

import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel

class PreparingAccountAwaitDataSync(
    private val viewModel: PreparingAccountViewModel,
) {
    suspend operator fun invoke() {
        viewModel.dataStore.clearOnboardingCompletedStep()
    }
}

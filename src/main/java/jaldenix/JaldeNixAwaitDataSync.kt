package jaldenix

import ws.loops.app.viewModel.onboarding.jaldeNix.JaldeNixViewModel

class JaldeNixAwaitDataSync(
    private val viewModel: JaldeNixViewModel,
) {
    /**
     * Suspends while the stored onboarding-completed step is cleared.
     */
    suspend operator fun invoke() {
        viewModel.dataStore.clearOnboardingCompletedStep()
    }
}

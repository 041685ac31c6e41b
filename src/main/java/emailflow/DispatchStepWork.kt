/*
 * Force-resets sign-in state, then restores the saved email when the step is Email, or connects
 * with any other provider using a null first argument.
 */
package emailflow

import app.model2.AuthProvider
import onboarding.resetSignInState
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

class DispatchStepWork(
    private val viewModel: EmailViewModel,
    private val step: AuthProvider,
) {
    suspend operator fun invoke() {
        viewModel.resetSignInState(viewModel.isEmailReplacement, force = true)
        when (step) {
            AuthProvider.Email -> viewModel.restoreSavedEmail()
            else -> viewModel.connectWithProvider(null, step)
        }
    }
}

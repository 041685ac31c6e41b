/*
 * Advances onboarding with the chosen auth provider and the entered email, then clears the loading
 * flag.
 */
package app.onboarding.otp

import auth.AuthProvider
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel

class ClearLoadingCoroutine(private val viewModel: EmailOtpViewModel,
                            private val type: AuthProvider) {
    suspend fun run() {
        viewModel.goToNextScreen(viewModel.isReplacement, type, viewModel.email)
        // Cleared only after navigation returns, so loading stays on while it runs.
        viewModel.isLoading.update { false }
    }
}

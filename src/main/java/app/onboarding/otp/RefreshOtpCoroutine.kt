/*
 * Advances onboarding using only the replacement flag, with no other arguments.
 */
package app.onboarding.otp

import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel

class RefreshOtpCoroutine(private val viewModel: EmailOtpViewModel) {
    suspend fun run() = viewModel.goToNextScreen(viewModel.isReplacement)
}

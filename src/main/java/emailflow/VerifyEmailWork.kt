/*
 * Clears the view model's connection for the given provider step and does nothing else.
 */
package emailflow

import app.model2.AuthProvider
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

class VerifyEmailWork(
    private val viewModel: EmailViewModel,
    private val step: AuthProvider,
) {
    suspend operator fun invoke() {
        viewModel.clearConnection(type = step)
    }
}

/*
 * Passes the chosen provider and email straight to the view model's account connection.
 */
package emailflow

import app.model2.AuthProvider
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

class ForwardEmailWork(
    private val viewModel: EmailViewModel,
    private val step: AuthProvider,
    private val email: String,
) {
    suspend operator fun invoke() {
        viewModel.connectAccount(step, email)
    }
}

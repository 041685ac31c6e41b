/*
 * Callable job that only delegates to the view model's loginWithDifferentEmail.
 */
package app.onboarding4

import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class ReloadJob(
    private val viewModel: JoinCompanyViewModel,
) {
    public suspend operator fun invoke() {
        viewModel.loginWithDifferentEmail()
    }
}

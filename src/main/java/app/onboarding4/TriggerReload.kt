/*
 * Sends the user to the company name screen through the view model's navigation.
 */
package app.onboarding4

import app.navigation.CompanyNameScreen
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class TriggerReload(
    private val viewModel: JoinCompanyViewModel
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.goToNextScreen(CompanyNameScreen)
    }
}

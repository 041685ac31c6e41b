/*
 * Collects the preferences account flow for one email into a ViewModelScopeCollector;
 * RestartingEmailCollector cancels this when a newer email arrives.
 */
package app.onboarding4

import collectors.ViewModelScopeCollector
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class ObserveEmailAccount(
    private val viewModel: JoinCompanyViewModel,
    private val email: String
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.userPreferences.observeEmailAccount(email)
            .collect(ViewModelScopeCollector(26, viewModel, scope))
    }
}

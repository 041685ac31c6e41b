/*
 * Passes the organization values for one email to OrganizationApprovalCollector for validation.
 */
package app.onboarding4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class ObserveEmailOrganization(
    private val viewModel: JoinCompanyViewModel,
    private val email: String
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.userPreferences.observeEmailOrganization(email)
            .distinctUntilChanged()
            .collect(OrganizationApprovalCollector(scope, viewModel))
    }
}

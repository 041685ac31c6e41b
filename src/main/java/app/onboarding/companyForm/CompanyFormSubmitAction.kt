/*
 * Starts company creation by marking the form as loading, then runs createOrganization on the IO
 * dispatcher in the view model scope.
 */
package app.onboarding.companyForm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel

internal fun CompanyFormViewModel.submitCompanyForm() {
    isLoading.update { true }
    val scope = viewModelScope
    scope.launch(dispatchers.io) { createOrganization(this@submitCompanyForm) }
}

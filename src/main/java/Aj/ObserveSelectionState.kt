/*
 * Picks the next onboarding screen: a non-empty list goes to create-or-join workspace, and a null
 * or empty one to company name.
 */
package Aj

import destinations.CompanyNameScreenDestination as CompanyNameScreen
import app.navigation.CreateOrJoinWorkspaceDestination
import app.onboarding3.OnboardingBaseViewModel

suspend fun observeSelectionState(items: List<*>?, viewModel: OnboardingBaseViewModel){
    if (!items.isNullOrEmpty()) {
        viewModel.goToNextScreen(CreateOrJoinWorkspaceDestination)
    } else {
        viewModel.goToNextScreen(CompanyNameScreen)
    }
}

/*
 * Chooses the next onboarding step from the concrete type of the view model it wraps. Email and
 * permission screens restart login: they report an analytics event and log out, which returns the
 * user to the phone screen. Company screens follow a fixed chain, from form to logo to name to
 * workspace choice. Several other screens use the view model's own next-screen logic, and any
 * other type goes back.
 */
package app.onboarding3

import app.analytics2.AnalyticsEvent
import app.navigation.CompanyLogoScreen
import app.navigation.CompanyNameScreen
import app.navigation.CreateOrJoinWorkspaceDestination
import ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel
import ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel
import ws.loops.app.viewModel.onboarding.email.EmailViewModel
import ws.loops.app.viewModel.onboarding.name.UserNameViewModel
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel
import ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel
import ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel
import app.jobs.X_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class OnboardingNavigationLambda(private val viewModel: OnboardingBaseViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (viewModel) {
            is EmailViewModel, is PermissionsRequestViewModel -> {
                // Set before logout, and OnboardingLogoutLambda clears it when it finishes,
                // whether or not logout succeeded.
                viewModel.isLoading.update { true }
                val deps = viewModel.dependencies
                deps.metricsProvider.reportMetric(
                    AnalyticsEvent.OnboardingLoginRestarted, null
                )
                // The logout runs in the X_2.c context, and this call suspends until it completes.
                withContext(X_2.c) {
                    OnboardingLogoutLambda(viewModel)(this)
                }
            }
            is CompanyFormViewModel -> viewModel.navigateToScreen(CompanyLogoScreen, null)
            is CompanyLogoViewModel -> viewModel.navigateToScreen(CompanyNameScreen, null)
            is CompanyNameViewModel, is JoinCompanyViewModel -> viewModel.navigateToScreen(CreateOrJoinWorkspaceDestination, null)
            is CreateOrJoinWorkspaceViewModel, is EmailOtpViewModel, is SocialProofViewModel, is UserNameViewModel, is ProfilePhotoViewModel, is CodeOfConductViewModel -> viewModel.navigateToNextScreen()
            else -> {
                // Any view model type not listed above is treated as a back press.
                viewModel.onBackClicked()
            }
        }
    }
}

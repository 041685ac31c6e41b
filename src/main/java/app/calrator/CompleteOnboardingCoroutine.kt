/*
 * Finishes onboarding for the signed-in account and routes the user to the first screen that still
 * needs input. It takes the account's name and sends it to the remote profile. It then stores the
 * account photo as a local file path, validates the organization and chooses the working-hours or
 * welcome screen. All services and state come from the shared SocialProofViewModel, and the
 * loading flag is cleared on every exit.
 */
package app.calrator

import android.net.Uri
import app.navigation.UserNameScreen
import app.navigation.WelcomeScreen
import app.navigation.WorkingHoursScreen
import navargs.ProfilePhotoArguments
import com.bumptech.glide.X
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel

class CompleteOnboardingCoroutine
(private val viewModel: SocialProofViewModel) {

    suspend operator fun invoke() {
        try {
            val accountService = viewModel.onboardingAuthProviderFactory.getCurrentAccount()
            val userName = accountService.accountName

            // A null or blank account name sends the user to enter a name before anything is
            // written remotely.
            if (userName.isNullOrBlank()) {
                viewModel.goToNextScreen(UserNameScreen)
                return
            }

            // getOrThrow turns a failed name update into an exception for the generic error
            // branch, so the preference flag is set only after success.
            viewModel.firebaseProvider.updateName(userName).getOrThrow()
            viewModel.preferences.setProfileNameUpdated(true)
            val authPhotoUri = accountService.getAuthUri()

            // Resolve the account photo uri to a local file
            val authPhotoFile = authPhotoUri?.let { uri ->
                return@let viewModel.fileUtilsProvider.X(uri)
                    .onFailure { AppLogger.logger.error("failed to get local file for uri $uri", it) }
                    .getOrNull()
            }
            // Without a local photo file, validation is skipped and the profile photo step resumes.
            if (authPhotoFile == null) {
                viewModel.goToNextScreen(ProfilePhotoArguments(isResumed = true, isEditing = false))
                return
            }

            viewModel.preferences.setProfilePhotoPath(Uri.fromFile(authPhotoFile).toString())

            // A failed validation also throws into the generic error branch, so no screen is
            // chosen.
            val response = viewModel.validateOrganization().getOrThrow()

            if (response.valid) {
                viewModel.goToNextScreen(WorkingHoursScreen.buildRoute(true))
            } else {
                viewModel.goToNextScreen(WelcomeScreen)
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of logging it and showing an
            // error.
            throw cancellation
        } catch (throwable: Throwable) {
            AppLogger.logger.error("failed to complete onboarding", throwable)
            viewModel.showMessageResource(R.string.generic_error)
        } finally {
            viewModel.isLoading.update { false }
        }
    }

}

/*
 * Runs logout from the goodbye screen as a suspend block: it optionally asks for deactivation,
 * waits a fixed delay, stores the user's profile in the view model, then starts the goodbye
 * service. Any thrown failure clears loading, tracks a logout error, logs it and ends the run
 * early. On success only the loading flag is cleared.
 */
package app.goodbye

import android.content.Context
import app.analytics.AnalyticsEvent
import app.model2.PublicUserProfile
import app.di.LoggedInComponentManager
import logging2.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.goodbye.GoodbyeViewModel

/**
 * Logout action for the [GoodbyeViewModel].
 */
class GoodbyeLogoutAction(
  private val goodbyeViewModel: GoodbyeViewModel,
  private val context: Context,
  private val profileSource: LoggedInComponentManager,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      if (goodbyeViewModel.isDeactivationAllowed) {
        goodbyeViewModel.userDeactivationProvider.deactivateCurrentUserAsync()
      }

      // The delay runs whether or not deactivation was requested.
      delay(TimeoutConstants.timeout)

      try {
        // the profile read and the logout read the logged-in component: made where none is, as the onboarding's sign-out does
        goodbyeViewModel.identity.observeLoginState()
        // failures while reading the profile are logged and leave the profile empty
        val userProfileResult = runCatching {
          val uploadResult = profileSource.getOutboxProvider().waitForUserProfileUpload()
          uploadResult.exceptionOrNull()?.let { AppLogger.warn("failed to get self profile", it) }
          uploadResult.getOrNull()
        }
        userProfileResult.exceptionOrNull()?.let { AppLogger.warn("failed to get self profile", it) }
        val userProfile: PublicUserProfile? = userProfileResult.getOrNull()

        goodbyeViewModel.userProfileState.update { userProfile }

        goodbyeViewModel.launchGoodbyeService.timeout(context, isDeactivateUser = true)
      } catch (e: Throwable) {
        goodbyeViewModel.reportLogoutFailure(e)
        return
      }
    } catch (e: Throwable){
      goodbyeViewModel.reportLogoutFailure(e)
      return
    }
    goodbyeViewModel.isLoading.update { false }
  }

  private fun GoodbyeViewModel.reportLogoutFailure(
    e: Throwable,
  ) {
    isLoading.update { false }
    analyticsTracker.track(AnalyticsEvent.LogoutError, "failed to logout")
    AppLogger.error("failed to logout", e)
  }
}

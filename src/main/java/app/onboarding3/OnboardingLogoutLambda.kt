/*
 * Logs the user out in onboarding mode and sends them back to the phone screen, or shows a
 * connection error dialog if logout fails.
 */
package app.onboarding3

import logging2.AppLogger
import app.navigation.PhoneScreenDestination
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class OnboardingLogoutLambda(private val viewModel: OnboardingBaseViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.dependencies.identity.logout(
                context = viewModel.context,
                isOnboarding = true
            ).getOrThrow()
            viewModel.navigate(PhoneScreenDestination)
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch so a cancelled coroutine stops
            // instead of showing an error dialog.
            throw e
        } catch (e: Throwable) {
            AppLogger.error("failed to logout", e)
            viewModel.showErrorDialog(
                viewModel.resolveString(R.string.error),
                viewModel.resolveString(R.string.connection_error)
            )
        }
        // Runs after either outcome and clears the loading flag that callers set before logout.
        viewModel.isLoading.update { false }
    }
}

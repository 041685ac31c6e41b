/*
 * Logs out through viewModel.identity and navigates to the phone screen. On failure it reports,
 * logs and publishes an error message into viewModel.userProfile. In both cases it finishes by
 * setting isSigningOut to false.
 */
package app.settings.account

import analytics2.AnalyticsEvent
import app.channel.ErrorMessage
import kotlinx.coroutines.flow.update
import app.navigation.PhoneScreenDestination
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.settings.SettingsViewModel

/**
 * Logout logic
 *
 * Handles user logout and navigation
 *
 */
class SettingsLogout(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        try {
            viewModel.identity.logout(viewModel.context).getOrThrow()
            viewModel.navigator.navigate(PhoneScreenDestination.instance)
        } catch (e: Throwable) {
            viewModel.metricsProvider.reportError(AnalyticsEvent.LogoutError, "failed to logout")
            AppLogger.error("failed to logout", e)
            // This compareAndSet loop stores the message, and the message's confirm action sets
            // userProfile back to null.
            while (true) {
                val state = viewModel.userProfile.value
                val newState = ErrorMessage(
                    title = viewModel.context.getString(R.string.log_out_error_title),
                    text = viewModel.context.getString(R.string.log_out_error),
                    onErrorConfirm = { viewModel.userProfile.update { null } }
                )
                if (viewModel.userProfile.compareAndSet(state, newState)) break
            }
        }
        // Runs after both the try and the catch, so isSigningOut is cleared whether logout
        // succeeded or failed.
        while (true) {
            val state = viewModel.isSigningOut.value
            if (viewModel.isSigningOut.compareAndSet(state, false)) break
        }
    }
}

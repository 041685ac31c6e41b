/*
 * Reconnects the user's SSO with the given provider, using the email from the first value of the
 * current-user flow. Both success and failure clear isRefreshing. A failure is also logged,
 * reported under SSOReconnectError and turned into a user-facing errorMessage.
 */
package app.agenda

import analytics2.AnalyticsEvent
import app.model2.AuthProvider
import app.sync.InvalidSyncStateException
import app.ui.util2.first
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.home.MyAgendaViewModel

suspend fun MyAgendaViewModel.reconnectSso(ssoProvider: AuthProvider) {
    // This read is outside runCatching, so an exception here reaches the caller and isRefreshing
    // is left unchanged.
    val currentUser = loggedInComponentManager.currentUserRepository().currentUserFlow().first()
    runCatching {
        // getOrThrow rethrows a failed Result, so runCatching sends it to onFailure.
        ssoConnectionProvider.reconnect(provider = ssoProvider, email = currentUser.email).getOrThrow()
        // Only reached on success; the failure branch clears isRefreshing separately.
        isRefreshing.value = false
    }
        .onFailure { error ->
            isRefreshing.value = false
            AppLogger.error("Failed to connect with $ssoProvider sso", error)
            // The metrics report carries only the error's message text.
            metricsProvider.reportError(AnalyticsEvent.SSOReconnectError, "Failed to sign in to SSO with error: ${error.message}")

            // InvalidSyncStateException gets a permission message naming the user's email. Any
            // other error gets the generic backend text.
            errorMessage.update {
                when (error) {
                    is InvalidSyncStateException -> context.getString(R.string.calendar_export_sso_reconnect_permission_failed, currentUser.email)
                    else -> context.getString(R.string.generic_backend_fail)
                }
            }
        }
}

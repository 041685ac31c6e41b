/*
 * Reconnects the current user to an SSO provider by email; a true result converts to remote, while
 * any thrown failure is logged, reported to analytics and turned into an error message.
 */
package app.coroutines

import analytics.AnalyticsEvent
import logging2.AppLogger
import app.model2.AuthProvider
import app.sync.InvalidSyncStateException
import app.ui.util2.first
import ws.loops.app.R
import ws.loops.app.viewModel.AtomViewModel

/**
 * Reconnects the current user to the given SSO provider.
 */
suspend fun AtomSsoConnectEffect(
    viewModel: AtomViewModel,
    provider: AuthProvider
) {
    val loggedInComponent = viewModel.loggedInComponents.userRepository().observeCurrentUser().first()
    try {
        // getOrThrow rethrows a failed Result, so reconnect errors reach the catch below.
        val result = viewModel.ssoConnection.reconnect(
            provider = provider,
            email = loggedInComponent.email,
            atomReconnect = true
        ).getOrThrow()
        if (result) {
            viewModel.convertToRemote()
        }
        viewModel.isSsoInProgress.value = false
    } catch (e: Throwable) {
        AppLogger.error("Failed to connect with $provider sso", e)
        viewModel.metrics.reportError(
            AnalyticsEvent.SSOReconnectError,
            "Failed to sign in to SSO with error: ${e.message}"
        )
        // A sync-state failure yields a message naming the user's email; every other error gets
        // the default text.
        viewModel.selectedAuthProvider.value = when (e) {
            is InvalidSyncStateException -> viewModel.getFormattedString(
                R.string.sso_failed_reconnect_error,
                loggedInComponent.email
            )
            else -> viewModel.context.getString(R.string.error_message_default)
        }
    }
    // Outside the try, so loading ends on success and failure alike.
    viewModel.isLoading.value = false
}

/*
 * Starts an instant meeting with the given auth provider. Any failure is logged, reported to
 * metrics and shown to the user as a message.
 */
package app.coroutines

import app.analytics.AnalyticsEvent
import app.model2.AuthProvider
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.viewModel.AtomViewModel

internal suspend fun AtomViewModel.createInstantMeeting(authProvider: AuthProvider) {
    try {
        startInstantMeeting(authProvider, false).getOrThrow()
    } catch (t: Throwable) {
        AppLogger.logger.error("Failed to create instant meeting", t)
        metricsProvider.reportError(AnalyticsEvent.InstantCallingError, "Failed to create instant meeting: ${t.message}")
        showMessage(context.getString(2131886587))
    }
    // This runs after both success and failure, so the loading flag always ends false.
    isLoading.update { false }
}

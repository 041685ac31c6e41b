package app.coroutines

import analytics.AnalyticsEvent
import logging2.AppLogger
import app.model2.AuthProvider
import ws.loops.app.viewModel.InstantMeetingViewModel

/**
 * Creates an instant meeting for the given provider. On failure logs and reports the error, runs [onFailure]
 * and shows an error message.
 */
class InstantMeetingCreator(
    private val viewModel: InstantMeetingViewModel,
    private val request: AuthProvider,
    private val onFailure: (() -> Unit)?,
) {
    suspend fun create() {
        // Creates an instant meeting
        runCatching {
            // The same onFailure is passed here and is also invoked below when the result fails.
            viewModel.startInstantMeeting(
                authProvider = request,
                onFailure = onFailure,
                isVisible = false
            ).getOrThrow()
        }.onFailure {
            // On failure the order is: log, report to metrics, run the callback, then show the
            // message.
            AppLogger.instance.errorWithThrowable("Failed to create instant meeting", it)
            viewModel.metricsProvider.reportError(
                AnalyticsEvent.InstantCallingError,
                "Failed to create instant meeting: ${it.message}"
            )
            // A null callback is skipped.
            onFailure?.invoke()
            viewModel.showMessage(viewModel.context.getString(2131886587))
        }
    }
}

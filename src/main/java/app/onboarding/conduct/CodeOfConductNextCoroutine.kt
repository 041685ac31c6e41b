/*
 * Advances onboarding past the code-of-conduct screen and turns any failure into a log entry, an
 * error report and a message shown to the user.
 */
package app.onboarding.conduct

import analytics.AnalyticsEvent
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel

internal class CodeOfConductNextCoroutine(
    private val viewModel: CodeOfConductViewModel,
) {
    suspend fun run() {
        try {
            // Any Throwable from this call is handled below, so run() itself does not rethrow it
            // to its caller.
            viewModel.goToNextScreen(null)
        } catch (ex: Throwable) {
            AppLogger.error("Failed to go to next screen", ex)
            viewModel.metricsProvider.reportError(
                event = AnalyticsEvent.OnboardingCodeOfConductError,
                message = ex.message ?: "",
            )
            viewModel.showMessageResource(R.string.s3_code_of_conduct_error_to_next_screen)
        }
    }
}

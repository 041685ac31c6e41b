/*
 * Reconnects the given SSO provider for the default account and converts the channel to remote
 * when the reconnect reports that it is enabled. Failures are logged, reported as an error metric
 * and turned into a user-facing lastError. InvalidSyncStateException gets a message that names the
 * account. isLoading is cleared on both paths, and isConverting is reset afterwards.
 */
package app.coroutines

import app.metrics.MetricEvent
import app.model.SsoProvider
import app.sync.InvalidSyncStateException
import logging2.AppLogger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import ws.loops.app.R
import ws.loops.app.viewModel.ScheduleCalenderEventViewModel

class ScheduleSsoConnectJob(
    private val viewModel: ScheduleCalenderEventViewModel,
    private val ssoConnection: SsoProvider
) {
    suspend fun run() {
        // This read is outside the try, so a failure here skips the catch block and leaves
        // isLoading and isConverting unchanged. The account name is reused in the error message.
        val defaultPartialAccount = viewModel.loggedInComponentManager.accountManager().defaultAccount().first()
        try {
            val isEnabled = viewModel.ssoConnectionProvider.reconnect(
                ssoConnection,
                defaultPartialAccount.accountName,
                shouldReUploadTokens = true
            )
            // When reconnect returns false, no conversion runs and no error is set.
            if (isEnabled) {
                viewModel.convertChannelToRemote()
            }
            viewModel.isLoading.value = false
        } catch (t: Throwable) {
            AppLogger.error("Failed to connect with $ssoConnection sso", t)
            viewModel.metricsProvider.reportError(
                MetricEvent.SSOReconnectError,
                "Failed to sign in to SSO with error: ${t.message}"
            )
            if (t is InvalidSyncStateException) {
                viewModel.lastError.update {
                    viewModel.getFormattedString(
                        R.string.schedule_auth_error_invalid_account_use_account_instead_for_break_calendar_text,
                        defaultPartialAccount.accountName
                    )
                }
            } else {
                viewModel.lastError.update {
                    viewModel.context.getString(R.string.schedule_auth_error_generic_text)
                }
            }

            viewModel.isLoading.value = false
        }
        // This runs after both success and a handled failure, but not if the catch block itself
        // throws.
        viewModel.isConverting.update { false }
    }
}

/*
 * Requests upgrade billing email instructions with the dialog flag raised, clearing it once the
 * Result is handled; success reports a metric, failure logs and shows a generic message.
 */
package app.admin

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.admin.UpgradeAccountViewModel

fun UpgradeAccountViewModel.sendEmailInstructions() = viewModelScope.launchWithCatcher {
    dialogShown.update { true }

    billingEndpoint
        .upgradeBilling()
        .onSuccess {
            metricsProvider.reportMetric(AnalyticsEvent.UpgradeScreenEmailInstructionsSent)
            // SavedStateHandle keeps this flag across process recreation, so the sent state
            // persists.
            savedStateHandle["upgrade_billing_email_sent"] = true

        }
        .onFailure {
            AppLogger.logger.error("failed to send email instructions", it)
            showMessage(context.getString(R.string.error_something_went_wrong))
        }

    dialogShown.update { false }
}

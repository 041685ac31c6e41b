/*
 * Dispatches a parameterless callback to one of four JoinCompanyViewModel actions: going back, two
 * flows that report a metric and then start a job on the view model's scope, and sending logs.
 */
package app.onboarding2

import app.analytics.AnalyticsEvent
import app.onboarding4.ReloadJob
import app.onboarding4.TriggerReload
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

// Reference to one of the view model's no-argument actions, chosen by actionId.
class JoinCompanyActions(
    private val receiver: JoinCompanyViewModel,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        // Any actionId other than 0, 1 or 2 sends logs.
        when (actionId) {
            0 -> receiver.goToPreviousScreen()
            1 -> {
                receiver.metricsProvider.reportMetric(AnalyticsEvent.OnboardingJoinExistingWorkspaceLoginWithDifferentEmailClicked, null)
                val scope = receiver.viewModelScope
                // The job runs on Dispatchers.Default, so invoke returns after reporting the
                // metric without waiting for ReloadJob.
                scope.launch(Dispatchers.Default) { ReloadJob(receiver)() }
            }
            2 -> {
                receiver.metricsProvider.reportMetric(AnalyticsEvent.OnboardingJoinCompanyScreenCreateCompanyClicked, null)
                val scope = receiver.viewModelScope
                scope.launch(Dispatchers.Default) { TriggerReload(receiver)(this) }
            }
            else -> receiver.onSendLogsAction()
        }
    }
}

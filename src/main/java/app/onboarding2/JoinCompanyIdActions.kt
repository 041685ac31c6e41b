package app.onboarding2

import app.analytics.AnalyticsEvent
import app.onboarding4.CancelJoinRequest
import app.onboarding4.JoinOrganizationJob
import app.viewmodel.ViewModelScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

// Reference to one of the view model's company-id actions, chosen by actionId.
class JoinCompanyIdActions(
    private val receiver: JoinCompanyViewModel,
    private val actionId: Int
) : (String) -> Unit {
    override fun invoke(id: String) {
        when (actionId) {
            // Any actionId other than 0 is treated as cancel.
            0 -> {
                receiver.analyticsTracker.reportMetric(AnalyticsEvent.OnboardingJoinCompanyScreenJoinCompanyClicked, null)
                val flow = receiver.stateFlow
                // Retries until its compare succeeds, so id replaces whatever value is current
                // even when other writers race.
                do {
                    val cur = flow.value
                } while (!flow.compareAndSet(cur, id))
                // stateFlow already holds id before the job starts, so the job and any observers
                // see the same id.
                val scope = ViewModelScopes.viewModelScope(receiver)
                scope.launch(Dispatchers.Default, block = JoinOrganizationJob(receiver, id, null))
            }
            else -> {
                receiver.analyticsTracker.reportMetric(AnalyticsEvent.OnboardingJoinCompanyScreenCancelJoinClicked, null)
                val flow2 = receiver.stateFlow
                do {
                    val cur2 = flow2.value
                } while (!flow2.compareAndSet(cur2, id))
                val scope2 = ViewModelScopes.viewModelScope(receiver)
                scope2.launch(Dispatchers.Default, block = CancelJoinRequest(receiver, id, null))
            }
        }
    }
}

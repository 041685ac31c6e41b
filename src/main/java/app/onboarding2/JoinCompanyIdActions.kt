/*
 * Dispatches a company-id callback: actionId 0 joins and any other value cancels a join request.
 * Each path reports its metric, stores the id in errorMessage and then launches the matching job
 * on Dispatchers.Default.
 */
package app.onboarding2

import app.analytics.AnalyticsEvent
import app.onboarding4.CancelJoinRequest
import app.onboarding4.JoinOrganizationJob
import androidx.lifecycle.viewModelScope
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
            0 -> {
                receiver.metricsProvider.reportMetric(AnalyticsEvent.OnboardingJoinCompanyScreenJoinCompanyClicked, null)
                val flow = receiver.errorMessage
                // Retrying compareAndSet until it succeeds makes the write of id win even if
                // another writer changes the value between the read and the set.
                do {
                    val cur = flow.value
                } while (!flow.compareAndSet(cur, id))
                val scope = receiver.viewModelScope
                // The id is stored before the job is launched, and invoke returns without waiting
                // for the job.
                scope.launch(Dispatchers.Default) { JoinOrganizationJob(receiver, id)() }
            }
            else -> {
                receiver.metricsProvider.reportMetric(AnalyticsEvent.OnboardingJoinCompanyScreenCancelJoinClicked, null)
                val flow2 = receiver.errorMessage
                do {
                    val cur2 = flow2.value
                } while (!flow2.compareAndSet(cur2, id))
                val scope2 = receiver.viewModelScope
                scope2.launch(Dispatchers.Default) { CancelJoinRequest(receiver, id)(this) }
            }
        }
    }
}

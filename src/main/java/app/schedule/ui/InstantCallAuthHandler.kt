/*
 * Records an instant-calling click, tagged with the chosen auth provider and the view model's
 * channel id. It then launches sso for that provider on the Default dispatcher, passing sso a
 * lambda that calls function.
 */
package app.schedule.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model2.AuthProvider
import ws.loops.app.viewModel.InstantMeetingViewModel

class InstantCallAuthHandler(
    private val receiver: InstantMeetingViewModel
) : ((AuthProvider, () -> Unit) -> Unit) {
    override fun invoke(authProviderType: AuthProvider, function: () -> Unit) {
        val params = mapOf(
            AnalyticsParam.Custom to authProviderType,
            AnalyticsParam.Channel to receiver.channelId
        )
        // The metric is reported synchronously, before the launch, so it is recorded whatever
        // happens in sso.
        receiver.metricsProvider.reportMetric(AnalyticsEvent.InstantCallingClicked, params)
        receiver.viewModelScope.launch(Dispatchers.Default) {
            receiver.sso(authProviderType) { function() }
        }
    }
}

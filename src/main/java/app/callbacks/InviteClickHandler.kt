package app.callbacks

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.network3.InviteBottomSheetNavigator
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.myNetwork.MyNetworkViewModel

/**
 * Reports the invite click and starts the invite work on the view model's scope.
 */
class InviteClickHandler(private val receiver: MyNetworkViewModel) : () -> Unit {
    override fun invoke() {
        receiver.metricsProvider.reportMetric(AnalyticsEvent.InviteButtonClicked, null)
        // The metric is sent on the caller's thread even when the launched navigation never runs,
        // for example once the scope is cancelled.
        receiver.viewModelScope.launch(receiver.dispatcherProvider.background) {
            receiver.navigator.navigate(InviteBottomSheetNavigator.buildRoute())
        }
    }
}

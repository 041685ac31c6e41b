/*
 * Backs the dialog for muting one channel. It is created through Factory with the channel id,
 * takes the channel provider from the logged-in component, and reports that the dialog opened.
 */
package ws.loops.app.viewModel

import android.content.Context
import analytics.model.AnalyticsEvent
import analytics.model.MetricsProvider
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import app.navigation2.NavigationManager
import app.sync.ActivityProvider

class MuteChannelDialogViewModel(
    val channelId: String,
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    loggedInComponentManager: LoggedInComponentManager,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {
    val channelProvider = loggedInComponentManager.getChannelProvider()

    init {
        // Runs once per view model instance, so each new instance reports exactly one open event,
        // with null as the second argument.
        metricsProvider.reportMetric(AnalyticsEvent.ChannelMuteDialogOpenClicked, null)
    }

    /** The assisted factory that the app's component holds for this view model: it is made for one channel. */
    fun interface Factory {
        fun create(channelId: String): MuteChannelDialogViewModel
    }
}

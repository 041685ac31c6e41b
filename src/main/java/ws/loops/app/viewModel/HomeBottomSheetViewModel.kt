/*
 * Backs a home bottom sheet for one channel, building on ChannelsViewModel's channel handling. The
 * channel id and folder type come from navigation arguments. The channel is observed and mapped to
 * details, and both are held as state flows that start at null. While the view model lives, the
 * app theme is white, and it is reset to null when the view model is cleared. Opening a channel by
 * id reports a leave-loop click metric before the base class acts, and dismissing reports a
 * dismiss metric and clears errorState.
 */
package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.auth.DispatcherProvider
import app.coroutines.ChannelMapper2
import app.coroutines.ChannelsViewModel
import app.di.LoggedInComponentManager
import app.navigation.args.HomeBottomSheetArguments
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.sync.ChatShortcutManager
import app.sync.SsoReconnector
import app.theme.InviteManager
import androidx.compose.ui.graphics.Color
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import flows.stateInScope
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import mapping.mapByKey
import metrics.AnalyticsEvent
import metrics.MetricsProvider
import app.ui.ChannelUiHelpers.navArgs
import androidx.lifecycle.viewModelScope

@HiltViewModel
class HomeBottomSheetViewModel @Inject constructor(
    @ApplicationContext context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    private val metricsProvider: MetricsProvider,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val dispatcherProvider: DispatcherProvider,
    inviteManager: InviteManager,
    ssoConnectionProvider: SsoReconnector,
    savedStateHandle: SavedStateHandle,
    appShortcutProvider: ChatShortcutManager,
) : ChannelsViewModel(
    context,
    activityProvider,
    dispatcherProvider,
    metricsProvider,
    loggedInComponentManager,
    inviteManager,
    ssoConnectionProvider,
    appShortcutProvider,
    navigator
) {

    val channelId = navArgs(HomeBottomSheetArguments::class.java, savedStateHandle).channelId
    private val channelSettings = navArgs(HomeBottomSheetArguments::class.java, savedStateHandle).folderType
    val channel = observeChannel(channelId).stateInScope(viewModelScope, null)
    /**
     * Mapped from each channel value by ChannelMapper2 through mapByKey; it stays null until the
     * first mapped value arrives.
     */
    val channelDetails =
        ChannelMapper2(this, null).mapByKey(channel).stateInScope(viewModelScope, null)

    /**
     * The theme set here is undone in onCleared, so the white colour lasts only as long as this
     * view model.
     */
    init {
        activityProvider.updateAppTheme(Color.White)
    }

    override fun onCleared() {
        activityProvider.updateAppTheme(null)
    }

    override fun openChannelById(channelId: String) {
        metricsProvider.reportMetric(AnalyticsEvent.HomeMenuLeaveLoopClicked, null)
        super.openChannelById(channelId)
    }

    fun dismissLeaveLoop() {
        metricsProvider.reportMetric(AnalyticsEvent.HomeMenuLeaveLoopDismissed, null)
        // The current error is set to null after the dismissal has been reported.
        errorState.update { null }
    }
}

package ws.loops.app.viewModel.loopInfo

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import metrics.MetricsProvider
import app.model2.ActionState
import model.User
import navigation.Navigator
import app.sync.ActivityProvider
import app.navigation.args.ChannelIdArgs2
import util.toStateFlow
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.model.Channel

@OptIn(ExperimentalCoroutinesApi::class)
class PersonalWorkspaceInfoViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: Navigator,
    activityProvider: ActivityProvider,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    val channelId: String = savedStateHandle.toRoute<ChannelIdArgs2>().channelId

    val channelProvider: ChannelProvider = loggedInComponentManager.channelProvider

    val userFlow: StateFlow<User?>

    val channelFlow: StateFlow<Channel?>

    val isPersonalWorkspace: StateFlow<Boolean>

    val menuBottomSheetState: StateFlow<ActionState>

    val createChannelSetList: StateFlow<Any?>

    /**
     * channelFlow must be assigned before menuBottomSheetState, which derives from it.
     */
    init {
        val profileRepository = loggedInComponentManager.profileRepository
        val accountSetupManager = loggedInComponentManager.accountSetupManager
        userFlow = loggedInComponentManager.loggedInComponent.userFlow
        channelFlow = channelProvider.observeChannel(channelId)
            .toStateFlow(viewModelScope, null)
        // This is true only while the account's personal workspace is this channel. It stays false
        // until the setup state arrives.
        isPersonalWorkspace = accountSetupManager.observeSetupState()
            .mapLatest { state -> state.personalWorkspaceId == channelId }
            .toStateFlow(viewModelScope, false)
        // This is OFF until the channel loads or when it has no mute state.
        menuBottomSheetState = channelFlow
            .mapLatest { channel -> channel?.muteState ?: ActionState.OFF }
            .toStateFlow(viewModelScope, ActionState.OFF)
        // Starts from the last known profile, or null if loading it failed
        createChannelSetList = profileRepository.observeActiveProfile()
            .toStateFlow(viewModelScope, profileRepository.activeProfile().getOrNull())
    }
}

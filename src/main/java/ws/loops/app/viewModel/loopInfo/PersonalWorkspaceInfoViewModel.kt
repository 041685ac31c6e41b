package ws.loops.app.viewModel.loopInfo

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.collections.LooperNameMap
import app.loopInfo.actions.updateMessageRetention
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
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
        userFlow = loggedInComponentManager.loggedInComponent.profileState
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

    /** The channel's id, as the retention command names it. */
    val loopId: String get() = channelId

    /** The user whose own chat this is (their picture and name). */
    val titleFlow: StateFlow<User?> get() = userFlow

    /** The names that the channel's members are known by, by id. */
    val nameMap: StateFlow<LooperNameMap?> = channelFlow
        .mapLatest { channel -> channel?.members?.associate { it.id to it.name } }
        .toStateFlow(viewModelScope, null)

    /** Whether the user has the chat pinned (their private profile's pinned channels). */
    val isAdminFlow: StateFlow<Boolean> = combine(loggedInComponentManager.accountSetupManager.activeProfile, channelFlow) { profile, _ ->
        profile != null && channelId in profile.pinnedChannelIds
    }.toStateFlow(viewModelScope, false)

    /** How long the chat keeps its messages. */
    val statusFlow: StateFlow<ActionState> get() = menuBottomSheetState

    /** The retention row was clicked (the self-chat's DM info): its picker opens. */
    fun onBack() = metricsProvider.reportMetric(AnalyticsEvent.DMInfoDisappearingMessagesClicked)

    /** A retention was chosen in the picker: it is sent to the backend and stored (a failure shows a message). */
    fun informAdmin(option: ActionState) {
        metricsProvider.reportMetric(AnalyticsEvent.PersonalSpaceDisappearingMessagesDialogConfirmClick,
            mapOf(AnalyticsParam.Channel to channelId, AnalyticsParam.Custom to option.name))
        viewModelScope.launch(dispatcherProvider.io) { updateMessageRetention(this@PersonalWorkspaceInfoViewModel, option) }
    }

    /** The close action: back to the chat. */
    fun onDisappear() = navigateBack()

    private val pins = loggedInComponentManager.profileRepository

    /** The pin switch was toggled: the chat is pinned or unpinned for the user. */
    fun showAdminInviteConfirmation(pinned: Boolean) {
        metricsProvider.reportMetric(AnalyticsEvent.PersonalWorkspaceInfoTogglePinnedChannel,
            mapOf(AnalyticsParam.Channel to channelId, AnalyticsParam.Custom to pinned.toString()))
        val channel = channelFlow.value ?: return
        viewModelScope.launch(dispatcherProvider.io) {
            pins.togglePinChannel(channel)
                .onFailure { logging2.AppLogger.error("failed to toggle the pinned channel", it) }
        }
    }
}

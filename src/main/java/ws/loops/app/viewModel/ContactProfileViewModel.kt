/*
 * Builds the state of a contact's profile screen from a channel id and a user profile passed as
 * navigation arguments. The passed profile is shown until the outbox provider's record of that
 * user replaces it, and the screen is left when that record is null. Channel, member, feature and
 * auth flows are combined into flags for the action state, admin status, calling, messaging and
 * meetings. Invite state is loaded in init, and the action methods launch their work on the IO
 * dispatcher.
 */
package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DispatcherProvider
import app.channels.toChannelInfo
import app.coroutines.ChannelsViewModel
import app.di.LoggedInComponentManager
import app.flow.toStateFlow
import app.invites.getCheckedState
import app.media2.PhoneNumberChecker
import app.metrics.AnalyticsEvent
import app.metrics.MetricsProvider
import app.model2.ActionState
import app.model2.ChannelType
import app.model2.AgendaSource as Feature
import app.navigation.args.ContactProfileArguments
import app.navigation.createNavArgs
import app.navigation2.NavigationManager
import app.signin.AuthProvider
import app.sync.ActivityProvider
import app.sync.ChatShortcutManager
import app.sync.MessageRelay
import app.sync.SsoReconnector
import app.theme.InviteManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import ws.loops.common.network.AdminEndpoint

/**
 * ViewModel for the ContactProfile screen.
 * @param context Application context.
 * @param phoneNumberFormatter Formats the contact's phone number.
 * @param savedStateHandle The state handle for the ViewModel.
 */
class ContactProfileViewModel(
    context: Context,
    phoneNumberFormatter: PhoneNumberChecker,
    private val metricsProvider: MetricsProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val loggedInComponentManager: LoggedInComponentManager,
    ssoConnectionProvider: SsoReconnector,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    savedStateHandle: SavedStateHandle,
    internal val adminEndpoint: AdminEndpoint,
    inviteManager: InviteManager,
    appShortcutProvider: ChatShortcutManager,
    authProviderFactory: AuthProvider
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
    val contactId: String? = createNavArgs<ContactProfileArguments>(savedStateHandle).channelId

    /**
     * A null contactId is passed on as an empty id. The initial value comes from a getChannel call
     * made at construction, so a channel, or null on failure, exists before the flow emits.
     */
    val contactState = channelProvider.observeChannel(contactId ?: "").toStateFlow(
        viewModelScope,
        channelProvider.getChannel(contactId ?: "").getOrNull()
    )

    private val featureAccess = loggedInComponentManager.contactsProvider

    private val authState = authProviderFactory.authClient.toStateFlow(viewModelScope, null)
    internal val profile = createNavArgs<ContactProfileArguments>(savedStateHandle).userProfile

    internal val profileRepository = loggedInComponentManager.outboxProvider

    /**
     * Each null user calls navigateBack and emits the passed profile instead. Consumers therefore
     * never see null while the screen closes.
     */
    internal val profileFlow = profileRepository.observeUser(profile.id)
        .map { user ->
            if (user == null) {
                navigator.navigateBack()
            }
            user ?: profile
        }
        .toStateFlow(viewModelScope, profile)

    val memberState = profileRepository.observeActiveProfile().toStateFlow(
        viewModelScope,
        profileRepository.fetchActiveProfile().getOrNull()
    )

    val isMenuOpen = MutableStateFlow(false)

    val actionState = contactState.mapLatest { channel -> channel?.actionState ?: ActionState.OFF }
        .toStateFlow(viewModelScope, ActionState.OFF)

    val channelInfo = channelProvider.observeChannelMembers(profile.id)
        .mapLatest { channel -> channel?.toChannelInfo(channelProvider) }
        .toStateFlow(
            viewModelScope,
            channelProvider.getMembers(profile.id).getOrNull()?.toChannelInfo(channelProvider)
        )

    /**
     * True only when an active profile is known and it is not the contact. With active id "u1" and
     * profile id "u1" the result is false. channelFlow only triggers recomputation.
     */
    val canCall: StateFlow<Boolean> =
        combine(
            memberState,
            channelFlow
        ) { member, _ -> member != null && member.id != profile.id }
            .toStateFlow(viewModelScope, false)

    /**
     * memberState is read by value at each emission of profileFlow or channelFlow, so a change of
     * the active profile alone does not recompute this. While memberState is null, the ids differ
     * and the result is true.
     */
    val canMessage: StateFlow<Boolean> = combine(
        profileFlow,
        channelFlow
    ) { user, _ -> user.id != memberState.value?.id }
        .toStateFlow(viewModelScope, false)

    val isBlockDialogOpen = MutableStateFlow(false)

    val isDeleteDialogOpen = MutableStateFlow(false)

    /**
     * Starts with the argument's unformatted number until profileFlow emits.
     */
    val phoneNumberState = profileFlow.map { user -> phoneNumberFormatter.format(user.phoneNumber) }
        .toStateFlow(viewModelScope, profile.phoneNumber)

    val inviteState = MutableStateFlow(emptySet<String>())

    /**
     * Merges the admins of every returned loop channel into one set, which is empty until the
     * first result.
     */
    val adminsState = channelProvider.queryChannels(
        channelIds = setOf(profile.id),
        type = ChannelType.LOOP,
        context = context
    ).asFlow()
        .mapLatest { channels -> channels.flatMap { it.admins }.toSet() }
        .toStateFlow(viewModelScope, emptySet())

    /**
     * Null until unreadFlow emits, then true exactly when some unread channel has the profile's
     * id.
     */
    val pendingState = unreadFlow.map { channels -> channels.any { it.id == profile.id } }
        .toStateFlow(viewModelScope, null)

    private val inviteStatus = loggedInComponentManager.invitationProvider.observeInvite(contactId ?: "")
        .toStateFlow(viewModelScope, null)

    /**
     * Seeded from the current invite status, then kept in step by the collector in init. A null
     * status counts as not invited.
     */
    val isInvited = MutableStateFlow(
        inviteStatus.value?.getCheckedState() ?: false
    )

    val isAdminState = channelInfo.mapLatest { info -> info?.isAdmin == true }
        .toStateFlow(viewModelScope, false)

    private val instantMeetingFeatures =
        featureAccess.observeFeatures(
            arrayOf(Feature.InstantMeetingZoom, Feature.InstantMeetingTeams, Feature.InstantMeetingMeet),
            true
        )

    /**
     * All three must hold: a present channel, at least one instant-meeting feature, and a non-null
     * auth state. For example, a channel with Zoom enabled but null auth gives false.
     * canMeetCalendar follows the same rule with the calendar features.
     */
    val canMeetInstant = combine(
        contactState,
        instantMeetingFeatures.mapLatest { features -> features.toSet() }
            .toStateFlow(viewModelScope, emptySet()),
        authState
    ) { channel, features, auth -> channel != null && features.isNotEmpty() && auth != null }
        .toStateFlow(viewModelScope, false)

    private val calendarMeetingFeatures =
        featureAccess.observeFeatures(
            arrayOf(Feature.CalendarMeetingsGoogle, Feature.CalendarMeetingsMicrosoft),
            true
        )

    val canMeetCalendar = combine(
        contactState,
        calendarMeetingFeatures.mapLatest { features -> features.toSet() }
            .toStateFlow(viewModelScope, emptySet()),
        authState
    ) { channel, features, auth -> channel != null && features.isNotEmpty() && auth != null }
        .toStateFlow(viewModelScope, false)

    val isLoading = MutableStateFlow(false)

    /** Set when cancelling an invite fails for want of a connection (CancelInviteContinuation); the screen says so. */
    val showOfflineDialog = MutableStateFlow(false)

    /**
     * Both coroutines run on the default dispatcher. In this class inviteState is assigned only
     * here, once, so refresh does not change it.
     */
    init {
        loadChannels()
        viewModelScope.launch(Dispatchers.Default) {
            inviteStatus.collect { status -> isInvited.value = status?.getCheckedState() ?: false }
        }
        viewModelScope.launch(Dispatchers.Default) {
            inviteState.value = inviteManager.pendingInvites(profile.id)
        }
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            inviteManager.refresh()
        }
    }

    /**
     * The addAdmin result is not read, and no state here is updated.
     */
    fun updateAdmin(
        adminId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            adminEndpoint.addAdmin(adminId)
        }
    }

    /**
     * messageRelay must be a MessageRelay or the cast throws, after the metric is already
     * reported. The direct channel is created on IO, and no navigation happens here.
     */
    fun openDirectMessage() {
        metricsProvider.reportMetric(AnalyticsEvent.ContactsProfileDMClicked, null)
        (messageRelay as MessageRelay).activity?.setInAppUpdateVisible(true)
        viewModelScope.launch(Dispatchers.IO) {
            channelProvider.createDirectChannel(profile)
        }
    }

    fun dismissBlockDialog() {
        isBlockDialogOpen.value = false
    }
}

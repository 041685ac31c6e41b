/*
 * Home screen state for the chat list, built as a set of state flows. Its sources are the
 * logged-in session's providers, the base channel view model's channel, filter and sort flows, and
 * saved-state keys. Each derived flow is shared from `viewModelScope` with a starting value, so
 * the UI can read it before any upstream emits. `init` runs after every property initializer above
 * it, so its background collectors see fully built flows. User actions write to saved state or to
 * the mutable state flows, record an analytics event, and navigate. Most of them then clear any
 * pending quick-view dialog.
 */
package ws.loops.app.viewModel

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.AuthProvider
import app.ui.categories.Destination
import categories.HomeCombineLambda
import channelutils.sortChannels
import channelutils.toExtendedChannel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel as EventChannel
import combiners.FlowPairCombiner
import app.channel.sync.ConnectionState
import core.isValid
import data.ChannelFilterCombiner
import data.InviteManager
import data.PreferencesFlow
import app.theme.UserPreferencesRepository
import dispatch.DispatcherProvider
import flows.stateInScope
import immutable.PersistentDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import app.model2.AgendaSource
import app.model2.PublicUserProfile
import app.channel.UIContact
import app.navigation2.NavigationManager
import app.media2.PhoneNumberChecker
import app.sync.ActivityProvider
import app.sync.ChatShortcutManager
import app.sync.SsoReconnector
import app.agenda.QuickViewData
import app.navigation.AtomScreenRoute
import app.di.LoggedInComponentManager
import viewmodels.ActiveProfileMapper
import viewmodels.BadgeCountMapper
import viewmodels.ChannelOpenedTask
import viewmodels.ChannelStateCombiner
import app.coroutines.ChannelsViewModel
import viewmodels.ConnectionStateMapper
import viewmodels.ContactSearchCombiner
import viewmodels.ContactsSourceMapper
import viewmodels.DefaultFilterMapper
import viewmodels.DmsMapper
import app.coroutines.HomeCollectEffect
import app.coroutines.HomeCollectEventsTask
import app.coroutines.HomeCollectOtherFlowTask
import app.coroutines.HomeEventsCollector
import app.coroutines.HomeFlowCollector
import viewmodels.HomeLaunchTask
import app.coroutines.HomeLoggedInObserver
import app.coroutines.HomeStateCollector
import viewmodels.InstantMeetingSourceMapper
import viewmodels.InvitationsMapper
import app.coroutines.InviteContactCoroutine
import viewmodels.InvitesMapper
import viewmodels.ItemCountMapper
import viewmodels.PendingRequestsMapper
import viewmodels.PreferencesMapper
import viewmodels.SearchMessagesMapper
import viewmodels.SearchResultsCombiner
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.messaging.api.Messenger
import ws.loops.common.messaging.api.PrivateOrganizationProvider
import ws.loops.common.model.Channel

/**
 * Extends `ChannelsViewModel`, which supplies `channels`, `channelLists`, `filterFlow`,
 * `sortFlow`, `profileFlow`, `screenState`, `taskAssignments` and `navigator`; the flows below
 * derive from these.
 */
class HomeViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
    val loggedInComponentManager: LoggedInComponentManager,
    val savedStateHandle: SavedStateHandle,
    authProviderFactory: AuthProvider,
    ssoConnectionProvider: SsoReconnector,
    inviteManager: InviteManager,
    dataStore: UserPreferencesRepository,
    val fileContentProvider: ContentProvider,
    appShortcutProvider: ChatShortcutManager,
    navigator: NavigationManager,
    val phoneNumberFormatter: PhoneNumberChecker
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

    var deferredResult: Deferred<Any?>? = null

    var job: Job? = null

    /**
     * The session providers are read once, at construction, so these fields keep the instances
     * that existed when the view model was created.
     */
    val messenger: Messenger = loggedInComponentManager.messenger
    val messageRepository: MessageProvider = loggedInComponentManager.messageProvider
    val privateOrganizationProvider: PrivateOrganizationProvider =
        loggedInComponentManager.privateOrganizationProvider
    private val contactsProvider = loggedInComponentManager.getContactsProvider()
    val profileRepository = loggedInComponentManager.profileRepository
    private val timelineProvider = loggedInComponentManager.timelineProvider

    /**
     * Starts as null, meaning no pending channel.
     */
    val pendingChannelState = MutableStateFlow<String?>(null)

    /**
     * Backed by saved state, so the value survives process recreation. `selectCategory` writes the
     * same key string, so the two must stay identical or the flow stops updating.
     */
    val selectedCategory =
        savedStateHandle.getStateFlow("homeScreenSelectedCategory", Destination.Chats.id)

    val searchQuery =
        savedStateHandle.getStateFlow("homeScreenSearchQuery", "")

    /**
     * Persisted in saved state, unlike `searchActiveState` below, which resets to false with each
     * new view model.
     */
    val searchEnabled =
        savedStateHandle.getStateFlow("homeScreenSearchEnabled", false)

    val selectedChannelId =
        savedStateHandle.getStateFlow<String?>("homeScreenSelectedChannelId", null)

    val searchActiveState = MutableStateFlow(false)

    /**
     * The starting value comes from a synchronous `fetchState()` during construction; a failed
     * fetch yields false.
     */
    val organizationStateFlow = privateOrganizationProvider.observeState().stateInScope(
        viewModelScope,
        privateOrganizationProvider.fetchState().getOrElse { false }
    )

    val contactSourcesFlow = contactsProvider.observe(
        arrayOf(AgendaSource.ContactsGoogle, AgendaSource.ContactsMicrosoft),
        true
    ).mapLatest(ContactsSourceMapper(2, null))
        .stateInScope(viewModelScope, emptyList())

    /**
     * Starts as null until the auth provider flow emits.
     */
    val authStateFlow = authProviderFactory.getAuthProvider().stateInScope(viewModelScope, null)

    val instantMeetingFlow = contactsProvider.observe(
        arrayOf(
            AgendaSource.InstantMeetingZoom,
            AgendaSource.InstantMeetingTeams,
            AgendaSource.InstantMeetingMeet
        ),
        true
    ).mapLatest(InstantMeetingSourceMapper(2, null))
        .stateInScope(viewModelScope, emptyList())

    /**
     * Calls `getAuthProvider()` again rather than reading `authStateFlow`, so this combine has its
     * own upstream subscription. It emits only after both inputs have emitted, holding false until
     * then.
     */
    val contactsConnectedFlow = combine(
        authProviderFactory.getAuthProvider(),
        contactSourcesFlow,
        FlowPairCombiner(16, null)
    ).stateInScope(viewModelScope, false)

    val storedPreferencesFlow = PreferencesFlow(dataStore.dataStore.data, dataStore, 4)
        .mapLatest(PreferencesMapper(2, null))
        .stateInScope(viewModelScope, null)

    /**
     * Each of these three flows calls `observeEvents()` separately and maps the events its own
     * way. They start as false, null and null respectively.
     */
    val invitesFlow = timelineProvider.observeEvents()
        .mapLatest(InvitesMapper(2, null))
        .stateInScope(viewModelScope, false)

    val invitationsFlow = timelineProvider.observeEvents()
        .mapLatest(InvitationsMapper(2, null))
        .stateInScope(viewModelScope, null)

    val pendingRequestsFlow = timelineProvider.observeEvents()
        .mapLatest(PendingRequestsMapper(2, null))
        .stateInScope(viewModelScope, null)

    /**
     * Seeded from a direct profile fetch. The seed is null when the fetch fails or the profile has
     * no organization.
     */
    val userAvatarFlow = profileRepository.observeActiveProfile()
        .mapLatest(ActiveProfileMapper(2, null))
        .stateInScope(
            viewModelScope,
            profileRepository.fetchActiveProfile().getOrNull()?.organization
        )

    val allChannelsFlow = channelLists.all

    val defaultFilterFlow = sortFlow
        .mapLatest(DefaultFilterMapper(2, null))
        .stateInScope(viewModelScope, null)

    val dmsFlow = filterFlow
        .mapLatest(DmsMapper(2, null))
        .stateInScope(viewModelScope, null)

    /**
     * Private; it is read only by `unreadCountFlow` below.
     */
    private val filteredChannelsFlow = combine(
        channels,
        defaultFilterFlow,
        FlowPairCombiner(15, null)
    ).stateInScope(viewModelScope, null)

    /**
     * The `filterNotNull` calls hold back any emission until both `channels` and `dmsFlow` are
     * non-null, while a null default filter is passed through.
     */
    val combinedItemsFlow = combine(
        channels.filterNotNull(),
        dmsFlow.filterNotNull(),
        defaultFilterFlow,
        ChannelFilterCombiner(6, null)
    ).stateInScope(viewModelScope, null)

    /**
     * Emits nothing until all four filtered inputs are non-null, so the sections stay null at
     * startup.
     */
    val channelSectionsFlow = combine(
        channels.filterNotNull(),
        filterFlow.filterNotNull(),
        sortFlow.filterNotNull(),
        dmsFlow.filterNotNull(),
        defaultFilterFlow,
        ChannelStateCombiner(0, null)
    ).stateInScope(viewModelScope, null)

    /**
     * Counts items from `combinedItemsFlow`, starting at 0 before the first combined list arrives.
     */
    val itemCountFlow = combinedItemsFlow
        .mapLatest(ItemCountMapper(2, null))
        .stateInScope(viewModelScope, 0)

    val sortState = MutableStateFlow(PersistentDefaults.EMPTY)

    val channelMutex = Mutex()

    /**
     * Includes `selectedCategory`, so the unread result is recomputed on every category change,
     * but only once the four non-null inputs have all emitted.
     */
    val unreadCountFlow = combine(
        channels.filterNotNull(),
        combinedItemsFlow.filterNotNull(),
        filteredChannelsFlow.filterNotNull(),
        taskAssignments.filterNotNull(),
        selectedCategory,
        ChannelStateCombiner(1, null)
    ).stateInScope(viewModelScope, null)

    /**
     * `debounce` passes a result on only after it has stood for 250 ms. For example, keystrokes at
     * 0, 100 and 200 ms yield a single emission near 450 ms, for the last query.
     */
    val searchResultsFlow = combine(
        searchQuery,
        channels,
        profileFlow,
        SearchResultsCombiner(context, null, 0)
    ).debounce(250L)
        .stateInScope(viewModelScope, null)

    /**
     * `mapLatest` runs before `debounce`, so the message search starts on every query change and
     * is cancelled when a newer query arrives. The debounce only delays the output.
     */
    val searchChannelsFlow = searchQuery
        .mapLatest(SearchMessagesMapper(this, context, null))
        .debounce(250L)
        .stateInScope(viewModelScope, PersistentDefaults.EMPTY)

    val contactSearchFlow = combine(
        screenState.destinationFlow,
        searchQuery,
        profileFlow,
        channelsFlow,
        ContactSearchCombiner(context, null)
    ).debounce(250L)
        .stateInScope(viewModelScope, PersistentDefaults.EMPTY)

    val searchedContactsFlow = combine(
        screenState.contacts,
        searchQuery,
        FlowPairCombiner(14, null)
    ).debounce(250L)
        .stateInScope(viewModelScope, PersistentDefaults.EMPTY)

    /**
     * With a 500 ms debounce, a drop followed by a reconnect within half a second never reaches
     * the UI. The state starts as `Connected`.
     */
    val connectionStateFlow = messenger.observeConnection()
        .mapLatest(ConnectionStateMapper(this, null))
        .debounce(500L)
        .stateInScope(viewModelScope, ConnectionState.Connected)

    val recentChannelsFlow = channelLists.recent
    val archivedChannelsFlow = channelLists.archived
    /**
     * An unlimited buffer means `send` never suspends, and events wait until a collector reads
     * them.
     */
    val eventChannel = EventChannel<Any>(EventChannel.UNLIMITED)
    val openedChannelState = MutableStateFlow<String?>(null)
    /**
     * Holds the quick-view dialog data, or null when none is shown. It feeds `canSendFlow` and is
     * cleared after each navigation action.
     */
    val pendingDialogState = MutableStateFlow<QuickViewData?>(null)

    val canSendFlow = combine(
        pendingDialogState,
        instantMeetingFlow,
        authStateFlow,
        HomeCombineLambda(this, null, 2)
    ).stateInScope(viewModelScope, false)

    val userSession = loggedInComponentManager.draftProvider

    val badgeCountFlow = channels
        .mapLatest(BadgeCountMapper(2, null))
        .stateInScope(viewModelScope, emptyList())

    /**
     * Launches each collector on the io dispatcher in `viewModelScope`, so all of them are
     * cancelled when the view model is cleared.
     */
    init {
        observeConnectionState()

        viewModelScope.launch(dispatcherProvider.io, block = HomeLoggedInObserver(this, null))
        viewModelScope.launch(dispatcherProvider.io, block = HomeCollectEventsTask(this, null))
        viewModelScope.launch(dispatcherProvider.io, block = HomeCollectOtherFlowTask(this, null))
        viewModelScope.launch(dispatcherProvider.io) { HomeStateCollector(this@HomeViewModel) }
        viewModelScope.launch(dispatcherProvider.io) { HomeCollectEffect(this@HomeViewModel) }
        viewModelScope.launch(dispatcherProvider.io) { HomeEventsCollector(this@HomeViewModel).run() }
        viewModelScope.launch(dispatcherProvider.io, block = HomeFlowCollector(this, null))
        viewModelScope.launch(dispatcherProvider.io, block = HomeLaunchTask(this, null))
    }

    /**
     * Writing the saved-state key updates `selectedCategory`, which in turn recomputes
     * `unreadCountFlow`.
     */
    fun selectCategory(id: String) {
        metricsProvider.track(AnalyticsEvent.CategorySelected, mapOf(AnalyticsParam.Custom to id))
        savedStateHandle.set("homeScreenSelectedCategory", id)
    }

    /**
     * Tracks the open, then starts `ChannelOpenedTask` in a fresh `CoroutineScope` rather than
     * `viewModelScope`. That task is therefore not cancelled with this view model, and navigation
     * proceeds without waiting for it.
     */
    fun openChannel2(channel: Channel) {
        metricsProvider.track(AnalyticsEvent.ChannelOpened, mapOf(AnalyticsParam.Channel to channel.id))
        CoroutineScope(dispatcherProvider.io).launch(block = ChannelOpenedTask(this, channel, null))

        val route = AtomScreenRoute.createRoute(channel.id)
        navigator.navigate(route)
        clearPendingDialog()
    }

    fun handleUserSelected(contact: UIContact) {
        viewModelScope.launch(dispatcherProvider.io, block = InviteContactCoroutine(this, contact, null))
    }

    /**
     * `update` sets the value atomically, so a concurrent writer cannot interleave with the clear.
     */
    fun clearPendingDialog() {
        pendingDialogState.update { null }
    }

    /**
     * Rejects invalid channels before taking the lock. The duplicate check and the insert share
     * one `channelsMutex` critical section, so two concurrent adds of the same id cannot both pass
     * the check.
     */
    override suspend fun onChannelAdded(channel: Channel) {
        if (!isValid(channel)) {
            AppLogger.warn("channelAdded: channel ${channel.id} is not valid, ignoring")
            return
        }

        AppLogger.debug("channelAdded: ${channel.id}")

        channelsMutex.withLock {
            val current = channels.value
            if (current != null && current.any { it.channelId == channel.id }) {
                AppLogger.warn("trying to add a channel (${channel.id} although it already exist in the list, likely a bug")
                // Returning inside `withLock` still releases the mutex.
                return
            }

            // A null list is treated as empty. The new channel is appended and the whole list is
            // re-sorted, so for example adding `c` to `[a, b]` places `c` wherever `sortChannels`
            // orders it.
            channels.update { oldChannels ->
                val currentList = (oldChannels ?: emptyList()).toMutableList()
                currentList.add(channel.toExtendedChannel(channelProvider))
                sortChannels(currentList).toImmutableList()
            }
        }
    }

    /**
     * Tracks the click, lets the base class open the conversation, then clears any pending dialog.
     * `openProfile` below follows the same order.
     */
    override fun openDirectMessage(publicUserProfile: PublicUserProfile) {
        metricsProvider.track(AnalyticsEvent.HomeScreenDMClicked, null)
        super.openDirectMessage(publicUserProfile)
        clearPendingDialog()
    }

    override fun openProfile(user: PublicUserProfile) {
        metricsProvider.track(AnalyticsEvent.HomeScreenProfileClicked, null)
        super.openProfile(user)
        clearPendingDialog()
    }
}

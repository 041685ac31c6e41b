/*
 * Keeps a list of channel rows in `channels` and patches it as channel and message events arrive
 * from four collectors started in `init`. Deletions drop rows. Updates rebuild the row at its
 * index and re-sort the list. Events for channels not yet listed go to `onChannelAdded`, which
 * does nothing unless overridden. Every change to the rows happens under `channelsMutex`, and
 * `updateChannelNoLock` relies on the caller already holding it. The other members launch
 * background work on `viewModelScope` for invites, snoozing, pinning, removal and SSO
 * reconnection, and turn failures into log entries or shown messages.
 */
package app.coroutines

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.actions.ChannelAction
import app.channels.isPinned
import app.channels.isValid
import app.channels.otherUser
import app.theme.InviteManager
import app.theme.InviteSource
import app.destinations.ChatScreenDestination
import app.destinations.InviteContactScreenDestination
import app.destinations.UserProfileScreenDestination
import app.di.EntryPointAccessor
import app.dispatch.DispatcherProvider
import app.entities.AuthProviderType
import app.model2.ChannelType
import app.entities.PrivacyPreference
import app.model2.PublicUserProfile
import app.logging.Logger
import app.model2.Notification2
import app.metrics.AnalyticsEvent
import app.metrics.MetricsProvider
import app.channel.ChannelEvent
import app.model.ChannelListItem
import app.model.SsoError
import app.channel.UIContact
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.sync.ChatShortcutManager
import app.sync.SsoReconnector
import app.di.LoggedInComponentManager
import app.session.LoggedInEntryPoint
import app.util.sortChannelItems
import app.util.toChannelListItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel as EventChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

@OptIn(ExperimentalCoroutinesApi::class)
abstract class ChannelsViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    dispatcherProvider: DispatcherProvider,
    metricsProvider: MetricsProvider,
    loggedInComponentManager: LoggedInComponentManager,
    inviteManager: InviteManager,
    ssoConnectionProvider: SsoReconnector,
    appShortcutProvider: ChatShortcutManager,
    navigator: NavigationManager,
) : BaseActivityViewModel(context, activityProvider, navigator) {
    /**
     * Holds the most recently launched invite so that the next `joinedChannel` call can wait for
     * it before starting its own.
     */
    var inviteJob: Job? = null
    var activeJob: Job? = null
    val dispatchers = dispatcherProvider
    val metrics = metricsProvider
    val loggedInComponents = loggedInComponentManager
    val inviteManager = inviteManager
    val ssoConnections = ssoConnectionProvider
    val appShortcuts = appShortcutProvider

    /**
     * Resolved during construction; if no logged-in component exists, the constructor throws, so
     * this view model can only be built while a session is in scope.
     */
    val channelState = EntryPointAccessor.get(
        LoggedInEntryPoint::class.java,
        loggedInComponentManager.component
            ?: throw IllegalStateException("LoggedInComponent is out of scope")
    ).channelListState()
    val profileProvider = loggedInComponentManager.getProfileProvider()
    val cacheStore = loggedInComponentManager.getSettingsProvider()
    val userRepository = loggedInComponentManager.getMessageProvider()
    val chatComponent = loggedInComponentManager.getContactsProvider()
    val channelSync = loggedInComponentManager.getOutboxProvider()
    val contactsFlow = chatComponent.contacts

    val updateQueue = EventChannel<Any>(EventChannel.UNLIMITED)

    /**
     * Null means the rows are not loaded yet. Each handler checks for null and logs a warning
     * instead of creating a list. Writers hold `channelsMutex` so that an index found in one
     * snapshot is applied to that same snapshot.
     */
    val channels = MutableStateFlow<ImmutableList<ChannelListItem>?>(null)
    val channelsMutex = Mutex()

    /**
     * Each emission is copied into an immutable list. `Eagerly` starts collecting at once and
     * keeps collecting for the life of `viewModelScope`. Readers see an empty list until the first
     * count arrives.
     */
    val unreadFlow = loggedInComponentManager.getNotificationProvider().unreadCounts()
        .mapLatest { it.toImmutableList() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, persistentListOf())

    val filterFlow = channelState.filter
    val sortFlow = channelState.sort
    val searchFlow = channelState.search
    val ssoError = MutableStateFlow<SsoError?>(null)
    val selectedProvider = MutableStateFlow<AuthProviderType?>(null)
    val channelProvider = loggedInComponentManager.getChannelProvider()
    val messageProvider = loggedInComponentManager.getMessenger()
    val error = MutableStateFlow<Any?>(null)

    // Direct channels of the logged-in user
    val availableContacts = channelProvider.observeChannels(10000, null, ChannelType.DIRECT, context).flow
        .mapLatest { channels -> channels.filter { it.isValid() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Derived from `availableContacts`, which requests up to 10000 direct channels and drops
     * invalid ones. This keeps only the non-archived ones, and both flows start as empty lists.
     */
    val activeChannels = availableContacts
        .mapLatest { channels -> channels.filterNot { it.isArchived } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The four collectors run concurrently on `Dispatchers.Default` until `viewModelScope` is
     * cancelled. Row changes are serialized by `channelsMutex`, but steps done outside the lock by
     * different events can interleave.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            channelProvider.deletedChannels.collect {
                onChannelDeleted(it)
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            channelProvider.updatedChannels.collect {
                onChannelUpdated(it)
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Each emission is a pair of the message and a flag saying whether the change was
            // manual.
            messageProvider.updatedMessages.collect { (message, manual) ->
                onMessageUpdated(message, manual)
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            messageProvider.deletedMessages.collect {
                onMessageDeleted(it)
            }
        }
    }

    /**
     * Removes every row with this channel id; an id that is not listed leaves the rows unchanged.
     */
    private suspend fun onChannelDeleted(channel: Channel) {
        Logger.debug(
            "channel deleted: ${channel.id}"
        )
        // `withLock` yields the value of `let`: Unit when rows exist, null when `channels` is
        // null. Only the null case reaches the elvis warning, which is logged after the lock is
        // released.
        channelsMutex.withLock {
            val current = channels.value
            current?.let {
                channels.update {
                    current.toMutableList().apply {
                        removeIf { item -> item.channelId == channel.id }
                    }.toImmutableList()
                }
            }
        } ?: Logger.warn("channelDeleted but channels is null")
    }

    /**
     * `getOrThrow` turns a failed Result into an exception that `runCatching` catches, so loading
     * is cleared on both paths. An exception thrown by `navigate` also lands in `onFailure`, so
     * the error message shows even though the chat was created.
     */
    private suspend fun createDm(user: PublicUserProfile) {
        activityProvider.activity?.setLoading(true)
        runCatching {
            val newChannel = channelProvider.createDirectChannel(user).getOrThrow()
            activityProvider.activity?.setLoading(false)
            val direction = ChatScreenDestination(newChannel.id)
            navigator.navigate(direction, "bottom_bar_screen")
        }.onFailure { e ->
            activityProvider.activity?.setLoading(false)
            // "failed to create chat" message resource
            showMessage(2131886588)
            Logger.error("failed to create chat", e)
        }
    }

    /**
     * For a manual change, the row's current last message is read outside the lock and passed to
     * `channelSync`, so it may be replaced by a concurrent update.
     */
    private suspend fun onMessageUpdated(message: Message, manual: Boolean) {
        Logger.debug("message added or updated: ${message.id}, ${message.status}")
        if (manual) {
            val replyMessage = channels.value?.firstOrNull { it.channelId == message.channelId }?.lastMessage
            channelSync.onMessageChanged(message, replyMessage, null, false)
        }
        // The index is kept outside the lock so that the fetch and `onChannelAdded` below run
        // after the mutex is released. Kotlin's `Mutex` is not reentrant, so holding it across
        // them would block any nested locking.
        var channelIndex = -1
        channelsMutex.withLock {
            channelIndex = channels.value?.indexOfFirst { it.channelId == message.channelId } ?: -1
            if (channelIndex != -1) {
                channels.value?.get(channelIndex)?.let {
                    // Rebuilds the row from the channel already stored in it, not from a freshly
                    // fetched one.
                    updateChannelNoLock(it.channel, channelIndex)
                }
            }
        }
        if (channelIndex == -1) {
            // A failed lookup is logged and becomes null, so a message for a channel that cannot
            // be fetched is dropped.
            val newMessageChannel = channelProvider.getChannel(message.channelId).getOrElse { e ->
                Logger.error("failed to get channel ${message.channelId}", e)
                null
            }
            if (newMessageChannel != null) {
                onChannelAdded(newMessageChannel)
            }
        }
    }

    private suspend fun onMessageDeleted(message: Message) {
        Logger.debug("message deleted: ${message.id}")
        // Failures of either neighbour lookup become null rather than aborting; both neighbours
        // are passed along with the deleted message.
        val previousMessage =
            messageProvider.getPreviousMessage(message.id, message.createdAt).getOrNull()

        val nextMessage = messageProvider.getNextMessage(
            message.id,
            message.createdAt
        ).getOrNull()

        channelSync.onMessageChanged(message, previousMessage, nextMessage, true)

        channelsMutex.withLock {
            val channels = channels.value
            if (channels != null) {
                // Only a row whose last message is the deleted one is refreshed. Deleting an older
                // message in a chat leaves its row untouched. The local `channels` shadows the
                // property inside this block.
                val channelIndex = channels.indexOfFirst {
                    it.channelId == message.channelId && it.lastMessage?.id == message.id
                }
                if (channelIndex != -1) {
                    updateChannelNoLock(channels[channelIndex].channel, channelIndex)
                }
            } else {
                Logger.warn("messageDeleted but channels is null")
            }
        }
    }

    /**
     * Default does nothing, so events for channels not in the list are ignored unless a subclass
     * overrides this.
     */
    open suspend fun onChannelAdded(channel: Channel) {}

    /**
     * A listed channel is rebuilt in place, or removed by `updateChannelNoLock` if it is now
     * invalid. An invalid channel then returns early, so it is neither added nor has its shortcut
     * touched.
     */
    suspend fun onChannelUpdated(channel: Channel) {
        Logger.debug("channel updated: ${channel.id}")
        var index = -1
        channelsMutex.withLock {
            val channels = channels.value

            index =
                channels?.indexOfFirst { it.channelId == channel.id } ?: -1
            if (index != -1) {
                updateChannelNoLock(channel, index)
            }
        }
        if (!channel.isValid()) {
            return
        }
        if (index == -1) {
            onChannelAdded(channel)
        }
        // Runs for valid channels whether they were already listed or just passed to
        // `onChannelAdded`. Example: an archived, unpinned channel loses its shortcut, while an
        // archived, pinned one keeps it.
        if (channel.isArchived && !channel.isPinned()) {
            appShortcuts.removeShortcut(context, channel.id)
        }
    }

    suspend fun inviteContact(
        contact: UIContact,
        metric: AnalyticsEvent,
        inviteSource: InviteSource,
    ): Result<Unit> {
        // The contact is mapped to false here, whereas `joinedChannel` maps it to true. On failure
        // the error is reported to metrics, logged and shown with the contact's name, and the
        // failed Result goes back to the caller.
        return runCatching<Unit> {
            inviteManager.invite(mapOf(contact to false), metric, inviteSource)
        }.onFailure { e ->
            metrics.reportError(
                AnalyticsEvent.InviteError,
                "Failed to invite contact"
            )
            Logger.error(
                "Failed to invite contact ${
                    contact
                }", e
            )
            // "error inviting contact" format resource
            showMessage(String.format(context.getString(2131886596), contact.name))
        }
    }

    fun setFirstLaunchComplete() {
        // Fire-and-forget on the IO dispatcher; callers get no signal of completion or failure.
        viewModelScope.launch(Dispatchers.IO) {
            cacheStore.setFirstLaunchComplete()
        }
    }

    fun joinedChannel(
        contact: UIContact,
        metric: AnalyticsEvent,
        inviteSource: InviteSource,
    ) {
        // Invites run one after another; a previous one still in flight finishes first. Failures are
        // only logged, never shown.
        val previousInvite = inviteJob
        // The field is replaced before the new job runs, so each job waits only on the one
        // launched just before it. That job waited on its own predecessor, which forms a chain.
        // Example: calls A, B, C run in that order even if A is slow.
        inviteJob = viewModelScope.launch(Dispatchers.Default) {
            previousInvite?.join()
            try {
                inviteManager.invite(
                    mapOf(contact to true),
                    metric,
                    inviteSource
                )
            } catch (e: Throwable) {
                Logger.error(
                    "Failed to invite contact ${
                        contact.name
                    }", e
                )
            }
        }
    }

    fun scheduleChannelSnooze(
        channel: Channel,
        folderId: String,
        isToday: Boolean,
        callback: () -> Unit,
    ) {
        // The folder id and `isToday` are passed through unchanged to `moveToFolder`.
        viewModelScope.launch(Dispatchers.Default) {
            // moveToFolder failures are logged and shown as a network error. The callback runs only
            // on success, on the main thread.
            runCatching {
                channelSync.moveToFolder(channel, folderId, isToday)
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    callback()
                }
            }.onFailure { e ->
                Logger.error("failed to move channel ${channel.id} to folder", e)
                showNetworkError()
            }
        }
    }

    open fun createChannel(publicUserProfile: PublicUserProfile) {
        viewModelScope.launch(Dispatchers.Default) {
            createDm(publicUserProfile)
        }
    }

    suspend fun onContactClicked(
        contact: UIContact,
        privacyPreference: PrivacyPreference,
        metric: AnalyticsEvent,
        clickLocation: InviteSource,
    ): Result<Unit> {
        // Three outcomes. With neither a phone number nor an email, a failure is returned with no
        // side effects. With a blank or null `userId`, the invite is launched in the background,
        // the invite screen opens, and success is returned before the invite finishes. Otherwise
        // `inviteContact` is awaited and its Result is returned.
        if (contact.phoneNumber == null && contact.email == null) {
            return Result.failure(IllegalStateException("Contact ${contact.name} has no phone number or email"))
        }
        if (contact.userId.isNullOrBlank()) {
            joinedChannel(contact, metric, clickLocation)
            navigator.navigate(
                InviteContactScreenDestination(privacyPreference, contact)
            )
            return Result.success(Unit)
        }
        return inviteContact(contact, metric, clickLocation)
    }

    open fun selectChannelAndNavigate(user: PublicUserProfile) {
        // Searches the current snapshot of direct chats, archived ones included. If none matches
        // the user, the profile screen gets a null channel id.
        val loadedChannel =
            availableContacts.value.firstOrNull { it.otherUser().id == user.id }
        val deeplink =
            UserProfileScreenDestination(user, loadedChannel?.id)
        navigator.navigate(
            deeplink
        )
    }

    /**
     * Launched without error handling; a failure in the toggle is not reported here.
     */
    fun pinChannelClicked(channel: Channel) {
        viewModelScope.launch(Dispatchers.Default) {
            channelSync.togglePinChannel(
                channel
            )
        }
    }

    open fun removeChannel(channelId: String) {
        // The second argument is passed as false; results and failures are not observed here.
        viewModelScope.launch(Dispatchers.IO) {
            channelSync.removeChannel(channelId, false)
        }
    }

    fun dispatchChannelActionOrShowNetworkError(
        channelId: String,
        actionType: ChannelAction,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // A true return ends the coroutine quietly; false shows a network error.
            if (channelSync.dispatchChannelAction(channelId, actionType)) {
                return@launch
            }
            showNetworkError()
        }
    }

    fun onViewCreated(event: ChannelEvent) {
        // Writes to the shared `channelState`, which also supplies the filter, sort and search
        // flows.
        channelState.event.update { event }
    }

    fun setChannelState(channel: Channel, enabled: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            channelSync.setChannelState(channel, enabled)
        }
    }

    fun reconnectSso(authProviderType: AuthProviderType) {
        // Only GOOGLE and MICROSOFT are accepted. Any other type throws before the error or
        // provider state changes.
        when (authProviderType) {
            AuthProviderType.GOOGLE -> metrics.track(
                AnalyticsEvent.GoogleSSOReconnectClicked, null
            )
            AuthProviderType.MICROSOFT -> metrics.track(
                AnalyticsEvent.MicrosoftSSOReconnectClicked, null
            )
            else -> throw IllegalArgumentException("unsupported auth provider type: $authProviderType")
        }
        ssoError.update { null }
        selectedProvider.update { authProviderType }
        // Called directly on the caller's thread. A failure only logs a warning, and reconnection
        // still proceeds with a null profile.
        val profile = channelSync.fetchActiveProfile().getOrElse {
            Logger.warn("Failed to get self public user profile")
            null
        }
        viewModelScope.launch(Dispatchers.Default) {
            ssoConnections.reconnect(authProviderType, profile)
        }
    }

    // Caller must hold channelsMutex.
    fun updateChannelNoLock(channel: Channel, index: Int) {
        // The caller must pass an index taken from the current `channels` snapshot while holding
        // the lock. An invalid channel is removed by id, whatever the index. A valid one replaces
        // the row at the index, and the list is re-sorted. Example: with rows [A, B, C] and an
        // update of B at index 1, B's row is rebuilt and the three rows are sorted again.
        val currentChannels = channels.value
        if (currentChannels != null) {
            if (!channel.isValid()) {
                Logger.info(
                    "Trying to update an invalid channel with id ${channel.id}, removing channel from list"
                )

                channels.update { persistedChannels ->
                    persistedChannels?.toMutableList()?.apply {
                        removeIf { it.channelId == channel.id }
                    }?.toImmutableList()
                }
            } else {
                channels.update {
                    val existingChannels = currentChannels.toMutableList()
                    // The rebuilt list starts from `currentChannels`, read at entry, not from the
                    // lambda's argument. This is only consistent because the lock keeps other
                    // writers out.
                    existingChannels[index] = channel.toChannelListItem(channelProvider)
                    sortChannelItems(existingChannels).toImmutableList()
                }
            }
        } else {
            Logger.warn("updateChannelNoLock but channels is null")
        }
    }

    // The members HomeViewModel reads of its base.

    /** The listed rows: all of them, those not archived, the archived ones. */
    inner class ChannelLists {
        val all = channels
        /**
         * `recent` and `archived` split the rows by the channel's archived flag. Both stay null
         * while `channels` is null, and both are shared eagerly on `viewModelScope`.
         */
        val recent = channels.mapLatest { rows -> rows?.filterNot { it.channel.isArchived } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        val archived = channels.mapLatest { rows -> rows?.filter { it.channel.isArchived } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /**
     * Created while the view model is constructed, so its flows start collecting immediately.
     */
    val channelLists = ChannelLists()

    /** The stored profiles (HomeViewModel reads them as its profileFlow). */
    val storedProfiles = channelSync.observeContacts().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The open tasks of the session, newest first. */
    val taskAssignments = cacheStore.observeOpenTasks(sortBy = Notification2::createdAt)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The direct chats (with those archived). */
    val channelsFlow = availableContacts

    /**
     * What the list's screen shows besides the rows: its destination and the contacts it lists (the phone book's
     * contacts who have no account here, those that an invite reaches).
     */
    inner class ScreenState {
        /**
         * Starts as null; it is not written to within this class.
         */
        val destinationFlow = MutableStateFlow<String?>(null)
        /**
         * Exposes the invite manager's visible contacts directly, without copying or filtering.
         */
        val contacts = inviteManager.contactsProvider.visibleContacts
    }

    /**
     * Like `channelLists`, built during construction as an inner instance bound to this view
     * model's `inviteManager`.
     */
    val screenState = ScreenState()

    /** The direct chat with the user ([createChannel]). */
    open fun openDirectMessage(publicUserProfile: PublicUserProfile) = createChannel(publicUserProfile)

    /** The user's profile ([selectChannelAndNavigate]). */
    open fun openProfile(user: PublicUserProfile) = selectChannelAndNavigate(user)

    /** The channel as it changes; null once it is gone (left or deleted). */
    fun observeChannel(channelId: String) = channelProvider.observeChannel(channelId)

    /** The loop whose leave prompt shows (its id; null while none shows). */
    val errorState = MutableStateFlow<String?>(null)

    /** Asks whether to leave the loop [channelId]: its leave prompt shows ([errorState]). */
    open fun openChannelById(channelId: String) = errorState.update { channelId }

    // The contacts that the loop selection (LoopSelectionViewModel) observes beside the loops.
    val modelsFlow = kotlinx.coroutines.flow.MutableSharedFlow<List<app.model2.Feature>>(replay = 1)
}

/*
 * Backs the screen that creates a new loop. The draft (name, first message, people search text,
 * picked image, chosen user ids) lives in SavedStateHandle so it survives process death, and the
 * search results, suggestions and chosen profiles are derived by combining that draft with the
 * contact lookup store. The screen edits the draft through the setters and toggles people.
 * createLoop then sets isSubmitting and runs createChannel on the IO dispatcher. createChannel
 * resolves the profiles, creates the channel with an image or emoji icon, forwards the messages
 * loaded at start, sends the first message and opens the new channel's chat. A thrown failure on
 * that path clears isSubmitting and shows an error.
 */
package ws.loops.app.viewModel.newLoop

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.contacts.model.ContactSearchState
import analytics.MetricsProvider
import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines.BaseActivityViewModel
import kotlinx.coroutines.channels.Channel as EventChannel
import app.di.LoggedInComponentManager
import app.auth.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.media4.FileUtilsProvider
import members.MemberList
import app.model2.EmojiContent
import app.model2.ImageContent
import app.model2.PublicUserProfile
import app.model2.ViewEvent
import app.navigation2.NavigationManager
import app.navigation.AtomScreenRoute
import navigation.observeKey
import search.emptySearchResults
import selection.SelectionList
import app.theme.InviteManager
import app.theme.UserPreferencesRepository
import app.sync.ActivityProvider
import app.sync.MessageRelay
import app.sync.ProfileRepository
import util.asStateFlow
import util.emojiList
import util.toStateFlow
import ws.loops.app.R
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class NewLoopViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val dispatcherProvider: DispatcherProvider,
    val savedStateHandle: SavedStateHandle,
    private val metricsProvider: MetricsProvider,
    private val inviteManager: InviteManager,
    private val fileUtilsProvider: FileUtilsProvider,
    private val dataStore: UserPreferencesRepository,
    navigator: NavigationManager,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val channelProvider = loggedInComponentManager.channelProvider()
    private val messageProvider = loggedInComponentManager.messageProvider()

    /**
     * Messages to forward into the new loop; init fills them from the route's ids and
     * createChannel delivers them in list order.
     */
    val messagesState = MutableStateFlow<List<Message>>(emptyList())

    // --- Persisted state (survives process death) ---
    val subjectText = savedStateHandle.getStateFlow("newLoopSubjectText", "")
    val messageText = savedStateHandle.getStateFlow("newLoopMessageText", "")
    val userText = savedStateHandle.getStateFlow("newLoopUserText", "")
    val imageUri = savedStateHandle.getStateFlow<Uri?>("newLoopImageUri", null)
    /**
     * addSelectedUser and removeSelectedUser write this same key, so their writes reach every flow
     * derived from selectedUsers.
     */
    val selectedUsers = savedStateHandle.getStateFlow("newLoopSelectedUsers", emptySet<String>())

    private val selectedUsersDisplay: StateFlow<Set<String>> = selectedUsers
        .asStateFlow(viewModelScope)


    /**
     * Set true by createLoop before its work starts, and set back to false on both the success and
     * the failure exit of createChannel.
     */
    val isSubmitting = MutableStateFlow(false)

    /** The dispatchers, as the screen's actions (AuthProvider2) name them. */
    val dispatchers: DispatcherProvider get() = dispatcherProvider

    /**
     * Unlimited capacity, so a send into it never suspends.
     */
    private val imageChannel = EventChannel<Any>(Int.MAX_VALUE)

    private val loopState = loggedInComponentManager.contactLookupStore

    private val currentUserProfile = loggedInComponentManager.profileRepository
    val currentUserId: StateFlow<String?> = loopState.selfUserId


    private val userIds: List<String> =
        currentUserProfile.recentDirectContacts.getOrDefault(emptyList()).map { it.id }

    /**
     * Recomputed whenever the contacts, the search text or the self id change, and it leaves out
     * the current user; the 250 ms debounce emits only after typing pauses.
     */
    private val userSearchQuery = combine(
        loopState.contacts,
        userText,
        currentUserId,
    ) { contacts, query, selfId ->
        contacts.filter { it.id != selfId && it.matches(context, query) }
    }
        .debounce(250L)

    val filteredUsers: StateFlow<List<PublicUserProfile>> =
        userSearchQuery.toStateFlow(viewModelScope, emptySearchResults())

    /**
     * Suggestions are shown only while the search text is blank; any typed text empties them.
     */
    private val memberSearchQuery = combine(
        loopState.suggestedUsers,
        userText,
    ) { users, query -> if (query.isBlank()) users else emptyList() }
        .debounce(250L)

    val filteredMembers =
        memberSearchQuery.toStateFlow(viewModelScope, MemberList.EMPTY)

    /**
     * Holds the chosen profiles, not a flag. If an id appears in both users and suggestedUsers,
     * distinctBy keeps the entry from users because it comes first.
     */
    val canCreate = combine(
        loopState.users,
        loopState.suggestedUsers,
        selectedUsers,
    ) { users, suggested, selectedIds ->
        (users + suggested).filter { it.id in selectedIds }.distinctBy { it.id }
    }.toStateFlow(viewModelScope, SelectionList.EMPTY)

    val isCreating =
        loggedInComponentManager.switchProvider.observe()
            .mapLatest { state -> state.items }
            .toStateFlow(viewModelScope, SelectionList.EMPTY)

    /**
     * Requires activityProvider to also be a MessageRelay; otherwise construction throws a
     * ClassCastException.
     */
    val isNewTopicOpen = (activityProvider as MessageRelay).activityState

    private val isSending = MutableStateFlow(false)

    val emojiList = MutableStateFlow(
        savedStateHandle.get<String>("NEW_LOOP_EMOJI").let { saved ->
            if (saved == null) {
                // On first creation no list is saved, so one is built from null and its
                // second-to-last entry is stored. For a five-entry list that is index 3, and a
                // recreated view model rebuilds the list from that entry.
                emojiList(null).also { savedStateHandle["NEW_LOOP_EMOJI"] = it[it.lastIndex - 1] }
            } else {
                emojiList(saved)
            }
        },
    )

    val selectedImage =
        MutableStateFlow<String?>(null)
    /**
     * A concurrent map, because the background collector in init fills it while removeSelectedUser
     * removes from it on the caller's thread.
     */
    private val userCache: MutableMap<String, PublicUserProfile> = ConcurrentHashMap()


    /**
     * The initial value is read synchronously from fetchActiveProfile and is null if that fetch
     * fails.
     */
    val emojiState = currentUserProfile.observeActiveProfile()
        .mapLatest { it?.emoji }
        .toStateFlow(viewModelScope, currentUserProfile.fetchActiveProfile().getOrNull()?.emoji)

    init {
        metricsProvider.track(AnalyticsEvent.NewLoopScreenEntered, null)
        viewModelScope.launch(dispatcherProvider.background) {
            // For each new selection, profiles are fetched only for ids not yet cached. A failed
            // fetch leaves its id uncached, so the next emission tries again.
            selectedUsers.collect { ids ->
                ids.filterNot { it in userCache }.forEach { id ->
                    currentUserProfile.getProfile(id).onSuccess { userCache[id] = it }
                }
            }
        }
        try {
            // Puts the creator in the selection from the start. If this fails, it is only logged
            // and the draft starts without the creator.
            addSelectedUser(currentUserProfile.fetchActiveProfile().getOrThrow().id)
        } catch (e: Throwable) {
            AppLogger.error("failed to get self", e)
        }
        // A cropped image's URI from navigation is written under the key behind imageUri, so
        // uploadImageAndCreate picks it up.
        navigator.observeKey(viewModelScope, "PENDING_CROPPED_IMAGE_URI") { uri: String ->
            savedStateHandle["newLoopImageUri"] = Uri.parse(uri)
        }
        // The messages forwarded into the loop: the route's ids, as NewLoopScreen.createRoute joins them.
        val forwardedIds = savedStateHandle.get<String>("messageIds")?.removePrefix("[")?.removeSuffix("]")?.split("%2C")?.filter { it.isNotEmpty() }.orEmpty()
        if (forwardedIds.isNotEmpty()) viewModelScope.launch(dispatcherProvider.background) {
            messageProvider.loadMessages(forwardedIds).onSuccess { messagesState.value = it }
                .onFailure { AppLogger.error("failed to load the forwarded messages", it) }
        }
    }

    fun addSelectedUser(userId: String) {
        // getStateFlow has already stored the empty set under this key, so the early return only
        // happens when the key is absent.
        val current = savedStateHandle.get<Set<String>>("newLoopSelectedUsers") ?: return
        val updated = current.toMutableSet().apply { add(userId) }
        // Writes only on a real change, so adding an id already chosen emits nothing.
        if (updated != current) {
            savedStateHandle["newLoopSelectedUsers"] = updated
        }
    }

    suspend fun createChannel(selectedIds: List<String>, usePerChannelIdentity: Boolean) {
        try {
            // A profile that fails to load is logged and dropped from the participants rather than
            // aborting creation.
            val apiUsers = selectedIds.mapNotNull { id ->
                currentUserProfile.getProfile(id).getOrElse { e ->
                    AppLogger.error("failed to get user profile", e)
                    null
                }
            }
            // Store users are filtered by the live selection, not by selectedIds. distinctBy keeps
            // the store's copy when an id was also fetched.
            val cachedUsers = loggedInComponentManager.contactLookupStore.users.value
                .filter { it.id in selectedUsers.value }
            val allParticipants = (cachedUsers + apiUsers).distinctBy { it.id }
            // getOrThrow turns a failed creation into an exception handled by the catch below.
            val channel = uploadImageAndCreate(allParticipants, usePerChannelIdentity).getOrThrow()

            // A message that fails to forward is logged and the loop continues with the rest.
            for (msg in messagesState.value) {
                messageProvider.deliverMessage(channel, msg).onFailure { e ->
                    AppLogger.error("failed to forward message", e)
                }
            }

            // Sent after the forwarded messages, so it lands after them in the new channel; an
            // empty message is skipped.
            if (messageText.value.isNotEmpty()) {
                messageProvider.sendMessage(channel, messageText.value, emptyMap<Any, Any>(), replyTo = null, optionsMessageUpload = null).onFailure { e ->
                    AppLogger.error("failed to send message", e)
                }
            }

            isSubmitting.update { false }
            loggedInComponentManager.accountSetupManager.updateSetupTask(ViewEvent.OpenNewTopic, true).onFailure { e ->
                AppLogger.error("failed to update account setup state with new topic opened", e)
            }

            // The channel id is recorded before navigating into the new channel's chat with the
            // "bottom_bar_screen" argument.
            dataStore.addNewlyCreatedChannelId(channel.id)
            navigator.navigate(
                AtomScreenRoute.createRoute(channel.id),
                "bottom_bar_screen",
            )
        } catch (e: Throwable) {
            // Clears the loading state, logs, reports the error metric and shows a user-facing
            // message, leaving the draft untouched for a retry.
            isSubmitting.update { false }
            AppLogger.error("failed to create channel", e)
            metricsProvider.trackError(AnalyticsEvent.NewLoopCreationError, "failed to create channel")
            showMessageResource(R.string.error_create_channel)
        }
    }

    suspend fun uploadImageAndCreate(users: List<PublicUserProfile>, usePerChannelIdentity: Boolean): Result<Channel> {
        val uri = imageUri.value
        return if (uri != null) {
            // getOrThrow throws instead of returning a failed Result; createChannel's catch
            // handles it.
            val file: File = fileUtilsProvider.getFile(uri).getOrThrow()

            createChannelWithFile(file, users, usePerChannelIdentity)
        } else {
            createChannelWithFile(null, users, usePerChannelIdentity)
        }
    }

    private suspend fun createChannelWithFile(
        imageFile: File?,
        users: List<PublicUserProfile>,
        usePerChannelIdentity: Boolean,
    ): Result<Channel> {
        // The last non-blank emoji; null when every entry is blank.
        val selectedEmoji = emojiList.value.lastOrNull { !it.isBlank() }
        return channelProvider.createChannel(
            subjectText.value,
            usePerChannelIdentity,
            when {
                // A picked image wins over the emoji, and with neither the channel gets no icon.
                imageFile != null -> ImageContent(imageFile.path)
                selectedEmoji != null -> EmojiContent(selectedEmoji)
                else -> null
            },
            users,
        )
    }

    fun resetDraft(imageUri: Boolean) {
        if (imageUri) {
            // Clears the image and saves the emoji list's last entry as the seed the list is
            // rebuilt from. isSending is reset in either case.
            savedStateHandle["newLoopImageUri"] = null
            savedStateHandle["NEW_LOOP_EMOJI"] = emojiList.value.last()
        }
        isSending.update { false }
    }

    fun removeSelectedUser(userId: String) {
        // The metric is tracked even when nothing ends up being removed.
        metricsProvider.track(AnalyticsEvent.NewLoopUserRemoved, null)
        val current = savedStateHandle.get<Set<String>>("newLoopSelectedUsers")
        // Returns when the id is not chosen. When the key is missing, current is null and nothing
        // is written, but the cache entry is still dropped.
        if (current != null && userId !in current) return
        val updated = current?.toMutableSet()?.apply { remove(userId) }
        if (updated != null && updated != current) {
            savedStateHandle["newLoopSelectedUsers"] = updated
        }
        userCache.remove(userId)
    }

    // Members the given new loop screen (app.newloop.ui.NewLoopFormWrapper) calls, over the draft above.

    /** The loop's name, the people search and the loop's first message (its description), as the draft keeps them. */
    val name: StateFlow<String> get() = subjectText
    val searchQuery: StateFlow<String> get() = userText
    val description: StateFlow<String> get() = messageText

    /**
     * Each setter writes the key whose StateFlow is exposed above, so the derived searches
     * recompute from it.
     */
    fun setName(value: String) { savedStateHandle["newLoopSubjectText"] = value }

    fun setSearchQuery(value: String) { savedStateHandle["newLoopUserText"] = value }

    fun setDescription(value: String) { savedStateHandle["newLoopMessageText"] = value }

    /** The message bar's text is the same first message. */
    fun sendMessage(text: String) = setDescription(text)

    val selectedIds: StateFlow<Set<String>> get() = selectedUsers

    /** The people that match the search, in sections by their initial; the suggestions; the chosen. */
    val contacts: StateFlow<List<PublicUserProfile>> get() = filteredUsers
    /**
     * Sorted by lowercase name and keyed by uppercase initial, with an empty name under '#'. For
     * example, "bob" and "Anna" give {'A': [Anna], 'B': [bob]}, and groupBy keeps the keys in
     * sorted order.
     */
    val contactSections: StateFlow<Map<Char, List<PublicUserProfile>>> =
        filteredUsers.mapLatest { users -> users.sortedBy { it.name.lowercase() }.groupBy { it.name.firstOrNull()?.uppercaseChar() ?: '#' } }
            .toStateFlow(viewModelScope, emptyMap())
    val contactSearch: StateFlow<ContactSearchState> = userText.mapLatest { ContactSearchState(it) }.toStateFlow(viewModelScope, ContactSearchState(""))
    val suggestions: StateFlow<List<PublicUserProfile>> get() = filteredMembers
    val selectedContacts: StateFlow<List<PublicUserProfile>> get() = canCreate
    /**
     * Counts every chosen id, the creator's included.
     */
    val selectedCount: StateFlow<Int> = selectedUsers.mapLatest { it.size }.toStateFlow(viewModelScope, 0)

    val isLoading: StateFlow<Boolean> get() = isSubmitting
    val images: StateFlow<List<String>> get() = emojiList

    /** Made, the loop's chat opens at once (createChannel): the screen never shows a made loop. */
    val isCreated: StateFlow<Boolean> = MutableStateFlow(false)

    /** One-off events of the screen (a picture picked: its sheet closes). */
    val events: EventChannel<Any> get() = imageChannel

    /** The people picked elsewhere join the chosen. */
    fun onContactsPicked(picked: List<PublicUserProfile>) = picked.forEach { addSelectedUser(it.id) }

    /** A tap on a person chooses them, or unchooses one chosen. */
    fun toggleContact(contact: PublicUserProfile) {
        metricsProvider.reportMetric(AnalyticsEvent.NewLoopUserClicked, null)
        // Decides from the current set: an id already chosen is removed, and any other id is
        // added.
        if (contact.id in selectedUsers.value) removeSelectedUser(contact.id) else addSelectedUser(contact.id)
    }

    fun removeContact(contact: PublicUserProfile) = removeSelectedUser(contact.id)

    fun onBack() = navigateBack()

    /**
     * notifyMembers is ignored and both back paths simply navigate back.
     */
    @Suppress("UNUSED_PARAMETER")
    fun finish(notifyMembers: Boolean) = navigateBack()

    /** Makes the loop with the chosen people (the create button; isSubmitting first, the work on the IO dispatcher). */
    fun createLoop(notifyMembers: Boolean) {
        metricsProvider.reportMetric(AnalyticsEvent.NewLoopCreateLoopClicked, mapOf(AnalyticsParam.Custom to notifyMembers.toString()))
        // Set before launching, so the loading state shows at once. The channel is always created
        // with usePerChannelIdentity false, and notifyMembers only reaches the metric.
        isSubmitting.update { true }
        viewModelScope.launch(dispatcherProvider.io) { createChannel(selectedUsers.value.toList(), false) }
    }
}

/*
 * Drives one chat screen: it holds the channel's message list, the composer's state, voice
 * recording, attachment caching and the message and attachment menus. The list lives in the
 * messages flow, newest item first. loadNextPage fills it page by page. The query's new, updated
 * and deleted streams then change it through onMessageAdded, onMessageUpdated and removeMessage.
 * All of these take messagesMutex, so an index found in the list stays valid while the list is
 * rewritten. Selection, quote, draft text, edit id and deleted ids are kept in SavedStateHandle
 * keys so they survive re-creation, and each message row reads its own entry in messageStates.
 * Kotlin runs init blocks and property initializers in declaration order, so the first init block
 * may only touch members declared above it.
 */
package ws.loops.app.viewModel.chat

import accounts.isActiveUser
import androidx.compose.material.BottomSheetValue
import app.model2.MessageReaction
import com.ramcosta.composedestinations.result.NavResult
import com.vanniktech.emoji.emojiInformation
import uploads.PendingUpload
import app.model2.PendingFile
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.text.SpannedString
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import args.ChatScreenArgs
import args.ShareMode
import attachments.documentAttachment
import attachments.getAttachment
import attachments.getMessageParts
import attachments.isCopyable
import attachments.linkAttachment
import attachments.mediaAttachment
import attachments.taskAttachment
import attachments.voiceMemoAttachment
import app.coroutines.BaseActivityViewModel as BaseViewModel
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import app.ui.ChannelUiHelpers.navArgs as getScreenArgs
import com.google.android.gms.maps.model.LatLng
import routing.NavCommands.fromRoute as navRoute
import common.isAccessible
import app.chat.messages.AudioPlayer
import conversation.AudioRecorder
import conversation.ChatEvent
import conversation.DownloadState
import app.chat.messages.VideoCodecLimiter as ExoPlayersPool
import conversation.InputText
import conversation.SelectedMessageInfo
import conversation.buildComposerSettings
import conversation.findMentionSuggestions
import app.theme.UserPreferencesRepository as AppDataStore
import app.theme.InviteManager
import app.theme.LocalDataStore as Preferences
import navigation.ChatDestination.route as ChatDestination
import destinations.ForwardDestination
import destinations.GifPickerDestination
import destinations.MediaViewerDestination
import destinations.MessageInfoDestination
import destinations.ShareDestination
import app.di.LoggedInComponentManager
import extensions.isDeletable
import extensions.isForwardable
import extensions.isMissingAttachment
import extensions.isSentByMe
import app.sync.MessageRelay
import util.stateInViewModelScope as toStateFlow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.filestore.LinkDataCache as LinkDataStoreProvider
import logging2.AppLogger as Log
import media.PdfPreviewLoader
import media.getDisplayText
import mediatypes.FileType
import app.util2.TextUtils2 as MediaTypes
import menu.AttachmentMenuItem
import menu.DeleteMenuItem
import app.chat.menu.MenuItem
import menu.MessageMenuItem
import analytics.AnalyticsEvent as MetricsEvent
import metrics.MetricsProvider
import app.navigation2.NavigationManager as Navigator
import navigation.encodeRouteArg
import app.channel.sync.ConnectionState
import org.joda.time.DateTime
import app.sync.ActivityProvider
import app.sync.ChatShortcutManager as AppShortcutsProvider
import app.sync.InAppReviewsRepository as InAppReviewsProvider
import app.sync.MessageBundler
import app.sync.RecentEmojiStore as RecentEmojiProvider
import routes.RouteSerializers
import storage.createFile
import storage.fileSizeInMb
import app.channel.sync.Connection as StoreFactory
import app.auth.AppLifecycleState as AppState
import app.theme.LifecycleSyncObserver as ApplicationLifecycleObserver
import app.auth.DispatcherProvider
import app.links.extractUrls
import uimodel.AttachmentState
import uimodel.ContentType
import uimodel.MessageUiState
import app.channel.ItemToShare as SharedItem
import app.media4.FileUtilsProvider
import app.media4.NotificationChannelRegistry as NotificationUtilsProvider
import ws.loops.app.model.LinkData
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.FileStoreProvider
import ws.loops.common.messaging.api.MessageProvider
import app.model2.Attachment
import app.model2.ChannelMessage as BundledMessage
import ws.loops.common.model.Channel
import app.model2.DateHeaderMessage as DateSeparator
import ws.loops.common.model.Message
import app.model2.MessageType
import app.model2.Notification2 as Task
import ws.loops.common.model.UnreadMessagesDivider
import app.model2.PublicUserProfile as User
import ws.loops.common.network.FileTransferManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.channels.Channel as CoroutineChannel
import app.model2.FileAttachment
import app.model2.VoiceMemo
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import ws.loops.app.R
import attachments.fileName
import attachments.url

/**
 * The context, activityProvider and navigator parameters go to BaseViewModel. The methods below
 * reach them through the base class; none of them is stored here. storeFactory is used only for
 * the connection state and the lazy store.
 */
class ChatViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: Navigator,
    storeFactory: StoreFactory,
    private val savedStateHandle: SavedStateHandle,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val dispatcherProvider: DispatcherProvider,
    private val fileContentProvider: ContentProvider,
    private val fileStoreProvider: FileStoreProvider,
    private val metricsProvider: MetricsProvider,
    private val recentEmojiProvider: RecentEmojiProvider,
    val fileTransferManager: FileTransferManager,
    preferences: Preferences,
    private val linkDataStoreProvider: LinkDataStoreProvider,
    private val appShortcutsProvider: AppShortcutsProvider,
    private val inviteManager: InviteManager,
    private val inAppReviewsProvider: InAppReviewsProvider,
    dataStore: AppDataStore,
    private val fileUtilsProvider: FileUtilsProvider,
    applicationLifecycleObserver: ApplicationLifecycleObserver,
    val localExoPlayer: ExoPlayer,
    private val exoPlayersPool: ExoPlayersPool,
    private val messageBundler: MessageBundler,
    private val notificationUtilsProvider: NotificationUtilsProvider
) : BaseViewModel(context, activityProvider, navigator) {

    /**
     * The screen sets this; only onCleared reads it, to save the first visible index and offset.
     * When it is still null at clear time, no position is saved.
     */
    var listState: LazyListState? = null
    /**
     * The paging cursor. It is null until the first page arrives. After each page, loadNextPage
     * sets it to the createdAt of the list's last item (the oldest, since the list is newest
     * first), and the next page starts there.
     */
    private var oldestLoadedMessageTime: DateTime? = null
    private var syncJob: Job? = null

    private val userPreferences = dataStore
    private val chatPositionProvider = loggedInComponentManager.chatPositionProvider()
    private val store by lazy { storeFactory.openChannel(Message::class, null) }
    val channelProvider: ChannelProvider = loggedInComponentManager.channelProvider()
    val messageProvider: MessageProvider = loggedInComponentManager.messageProvider()
    private val connectionManager = loggedInComponentManager.connectionManager
    private val userProvider = loggedInComponentManager.userProvider
    private val appState: StateFlow<AppState> = applicationLifecycleObserver.lifecycleState
    /**
     * One of the conditions in shouldSendReadReceipt; setChatInForeground keeps it current.
     */
    private val isChatInForeground = MutableStateFlow(true)

    /**
     * Read once from the navigation arguments stored in savedStateHandle. Every query, draft and
     * position lookup in this class is keyed by it.
     */
    val channelId: String = getScreenArgs(ChatScreenArgs::class.java, savedStateHandle).channelId

    /**
     * Null until the provider first emits. The identity mapLatest only turns the stream into a
     * StateFlow started in viewModelScope.
     */
    val channel: StateFlow<Channel?> = channelProvider.observeChannel(channelId)
        .mapLatest { it }
        .toStateFlow(viewModelScope, null)

    /**
     * flatMapLatest drops the old count stream when the channel changes. The 200 ms debounce
     * passes on only the last of a burst of changes. The value is 0 until the first count arrives.
     */
    val onlineMembersCount: StateFlow<Int> = channel.filterNotNull()
        .flatMapLatest { channelProvider.observeOnlineMembersCount(it.id) }
        .debounce(200L)
        .toStateFlow(viewModelScope, 0)

    val chatName: String = getScreenArgs(ChatScreenArgs::class.java, savedStateHandle).chatName

    /**
     * Keyed by list item id, so a bundle is selected under its own id. Empty means no selection.
     * Writers replace the whole map through the same key, which makes the flow emit.
     */
    val selectedMessages: StateFlow<Map<String, SelectedMessageInfo>> =
        savedStateHandle.getStateFlow("CHAT_SELECTED_MESSAGES_IDS", emptyMap())
    val quotedMessage: StateFlow<Message?> =
        savedStateHandle.getStateFlow<Message?>("CHAT_QUOTED_MESSAGE", null)
    val isQuotedMessageVisible: StateFlow<Boolean> =
        savedStateHandle.getStateFlow("isQuotedMessageVisible", false)
    /**
     * Kept only in memory, unlike the quoted message. saveDraft sends it along, and setQuotedTask
     * clears the quoted message whenever a task is set.
     */
    private val quotedTask = MutableStateFlow<Task?>(null)
    val isRecording = MutableStateFlow(false)
    private val isRecordingLocked = MutableStateFlow(false)
    val isRecordingPaused = MutableStateFlow(false)
    private val isRecordingSwiped = MutableStateFlow(false)
    private val recordedFile = MutableStateFlow<File?>(null)
    /**
     * activityProvider must be a MessageRelay; any other provider makes this cast throw during
     * construction.
     */
    val activityState = (activityProvider as MessageRelay).activityState

    /**
     * With unlimited capacity, trySend never fails for lack of room. The one-shot events stay
     * queued until the screen collects them.
     */
    val uiEvents = CoroutineChannel<ChatEvent>(CoroutineChannel.UNLIMITED)
    /**
     * Text pushed into the input field (restored draft, edit text, emptied field, inserted emoji
     * or mention). The field reads it through textUpdates.
     */
    private val inputTextEvents = CoroutineChannel<InputText>(CoroutineChannel.UNLIMITED)

    private val users: StateFlow<ImmutableMap<String, User>> = loggedInComponentManager.userDirectory.users

    private val members: StateFlow<ImmutableList<User>> = channel.filterNotNull()
        .mapLatest { it.members.toImmutableList() }
        .toStateFlow(viewModelScope, persistentListOf())

    /**
     * Sorted newest first: index 0 is the newest item. Besides messages it holds bundles, date
     * separators, tool and status items and the unread divider. Every change goes through
     * messages.update while messagesMutex is held.
     */
    val messages = MutableStateFlow<ImmutableList<Message>>(persistentListOf())
    private val isInitialPageLoaded = MutableStateFlow(false)
    /**
     * Held by loadMessages for its whole paging, and by onMessageAdded, onMessageUpdated and
     * removeMessage. A new message therefore waits for the first page instead of being lost when
     * loadNextPage replaces the list.
     */
    private val messagesMutex = Mutex()
    /**
     * One query for this channel. It gives pages and the new, updated and deleted streams, and
     * onCleared closes it.
     */
    private val messagesQuery: MessageProvider.ChatQuery = messageProvider.query(channelId)
    private val messageText: StateFlow<String> = savedStateHandle.getStateFlow("CHAT_MESSAGE", "")
    val isScheduledMessagePopupVisible: StateFlow<Boolean> =
        savedStateHandle.getStateFlow("SCHEDULED_MESSAGE_POPUP", false)

    /**
     * Example: text "hi" with nothing selected gives true. Text "   " gives false, and so does
     * "hi" while one message is selected.
     */
    val canSend: StateFlow<Boolean> = combine(selectedMessages, messageText) { selected, text ->
        selected.isEmpty() && text.isNotBlank()
    }.toStateFlow(viewModelScope, false)

    /**
     * Sends run one after another. Each still sends the text it captured when it was started, not
     * the text present when the lock is granted.
     */
    private val sendMutex = Mutex()
    /**
     * The end of the input's selection, in characters. It feeds mention suggestions and marks
     * where emojis and mentions are inserted.
     */
    private val cursorPosition = MutableStateFlow(0)
    private val mentionQuery = MutableStateFlow("")
    /**
     * Recomputed from the whole text by updateMentions on each buildMessageText call. Its values
     * are the profiles sent with a text message, and resetComposer clears it.
     */
    private var mentions: MutableMap<String, User> = LinkedHashMap()
    private val isMentioning = MutableStateFlow(false)
    val isEmojiPickerVisible = MutableStateFlow(false)
    val activePlayers = exoPlayersPool.players.asStateFlow()

    /**
     * Recomputed whenever the cursor, text, members or user directory change. The 300 ms debounce
     * keeps fast typing from producing a suggestion list per keystroke.
     */
    val mentionSuggestions: StateFlow<ImmutableList<User>> =
        combine(cursorPosition, messageText, members, users) { cursor, text, memberList, userMap ->
            findMentionSuggestions(context, text, cursor, memberList, userMap)
        }.debounce(300.milliseconds).toStateFlow(viewModelScope, persistentListOf())

    val isAttachmentPickerVisible = MutableStateFlow(false)
    val isDeleteDialogVisible = MutableStateFlow(false)
    private val isSendingGif = MutableStateFlow(false)
    /**
     * Taken as true until the query says otherwise, so the first load is never skipped.
     */
    private val hasMoreMessages: StateFlow<Boolean> =
        messagesQuery.hasMore.toStateFlow(viewModelScope, true)
    val lastAddedMessage = MutableStateFlow<Message?>(null)
    /**
     * Per-message UI state (status, attachment, link previews). It is a concurrent map because the
     * default and io dispatchers write it while rows read it. getOrPut gives screen and loaders
     * the same flow, and a null value means nothing is known yet.
     */
    private val messageStates = java.util.concurrent.ConcurrentHashMap<String, MutableStateFlow<MessageUiState?>>()
    /**
     * Ids that deleteMessages is deleting. removeMessage uses this list to tell the user only
     * about deletions made here, then drops each id from it.
     */
    private val deletedMessageIds: StateFlow<List<String>> =
        savedStateHandle.getStateFlow<List<String>>("DELETED_MESSAGES_IDS", ArrayList())
    /**
     * Keyed by list index, not by message id, so inserting or removing items above a video shifts
     * which entry belongs to it.
     */
    val videoPositions = MutableStateFlow<Map<Int, Long>>(emptyMap())
    /**
     * Playback positions by message id; playAudioMessage resumes from the stored value, or from 0.
     */
    val audioPositions = MutableStateFlow<Map<String, Int>>(emptyMap())
    /**
     * Together with pendingVideoIndex, changed only in onVideoPositionChanged.
     */
    val playingVideoIndex = MutableStateFlow<Int?>(null)
    val pendingVideoIndex = MutableStateFlow<Int?>(null)
    val playingAudioMessageId = MutableStateFlow<String?>(null)
    val underEditMessageId: StateFlow<String?> =
        savedStateHandle.getStateFlow<String?>("UNDER_EDIT_MESSAGE_ID", null)

    val connectionState: StateFlow<ConnectionState> =
        storeFactory.observeState()
            .mapLatest { it }
            .toStateFlow(viewModelScope, ConnectionState.Connecting)

    /**
     * The two flows are assigned here, before recordingAmplitude and recordingDuration below read
     * them. Moving those properties above this one would read the flows before they are set.
     */
    private val audioRecorder = AudioRecorder().also {
        it.amplitude = MutableStateFlow(0.0)
        it.durationSeconds = MutableStateFlow(0)
    }
    val recordingAmplitude: StateFlow<Double> = audioRecorder.amplitude.toStateFlow(viewModelScope, 0.0)
    val recordingDuration: StateFlow<Int> = audioRecorder.durationSeconds.toStateFlow(viewModelScope, 0)

    /**
     * The callback clears playingAudioMessageId, so the row that was playing no longer counts as
     * playing.
     */
    val audioPlayer = AudioPlayer { playingAudioMessageId.value = null }

    val scheduledMessages: StateFlow<ImmutableMap<String, Message>> =
        messageProvider.observeScheduledMessages(channelId)
            .mapLatest { it.toImmutableMap() }
            .toStateFlow(viewModelScope, persistentMapOf())

    /**
     * A cold flow, not a StateFlow. Each collector recomputes the settings from the data store's
     * preferences and the current members.
     */
    val composerSettings: Flow<Any?> = combine(dataStore.dataStore.data, members) { preferences, memberList ->
        buildComposerSettings(context, preferences, memberList)
    }

    /**
     * False while the channel is still null, so the composer is writable until the channel says
     * otherwise.
     */
    val isReadOnly: StateFlow<Boolean> = channel
        .mapLatest { it?.isReadOnly == true }
        .toStateFlow(viewModelScope, false)

    /**
     * Ids that onMessageAdded set aside because their attachment was missing. onMessageUpdated
     * removes an id from here and adds the message once an update for it arrives. Access is
     * guarded by missingAttachmentMutex.
     */
    private val messagesMissingAttachment = ArrayList<String>()
    private val missingAttachmentMutex = Mutex()
    private val pagingMutex = Mutex()
    private var messageUpdatesJob: Job? = null

    /**
     * Order matters here. The first page is requested first. Then the new and updated streams are
     * subscribed, and navigation results are registered. Next, the draft is restored before the
     * quoted task is cleared, and the reply quote and initial text follow. Finally, when the saved
     * position is at the top, the channel is marked read.
     */
    init {
        // Worked count: a saved requiredMessagesCount of 40 gives 55, then (55 / 30 + 1) * 30 =
        // 60. No saved position gives 15, then 30. An exact 45 gives 60, then (2 + 1) * 30 = 90.
        val positionData = chatPositionProvider.getPosition(channelId)
        var count = positionData?.requiredMessagesCount ?: 0
        count += 15
        // round the restored count up to a whole number of 30-message pages
        loadMessages((count / 30 + 1) * 30) { isInitialPageLoaded.value = true }
        // Each new message goes through onMessageAdded, which waits on messagesMutex while the
        // first page is still loading.
        viewModelScope.launch(dispatcherProvider.default) {
            messagesQuery.newMessages.collect { onMessageAdded(it) }
        }
        messageUpdatesJob?.cancel()
        // Updates pass addIfMissing = false. A message missing from the list is added only if it
        // had been set aside for a missing attachment.
        messageUpdatesJob = viewModelScope.launch(dispatcherProvider.default) {
            messagesQuery.updatedMessages.collect { onMessageUpdated(it, false) }
        }
        navigator.observeResult(viewModelScope, "MESSAGE_INFO_SCREEN_DISMISS") { clearSelection() }
        // The result is cast to Uri, so any other non-null result type throws here.
        navigator.observeResult(viewModelScope, "CAPTURED_FILE_DATA") { result ->
            if (result != null) viewModelScope.launch { sendFileFromUri(result as Uri) }
        }
        restoreDraft()
        // Items shared into this chat from outside are sent once the channel is known. They are
        // sent only when the channel is not archived or is still accessible; otherwise they are
        // dropped.
        val sharedItems = getScreenArgs(ChatScreenArgs::class.java, savedStateHandle).sharedItems
        if (sharedItems != null) {
            val currentChannel = channelProvider.getDraft(channelId).getOrNull()
            if (currentChannel != null) {
                if (!currentChannel.isArchived || isAccessible(currentChannel)) {
                    viewModelScope.launch(dispatcherProvider.default) {
                        messageProvider.sendSharedItems(currentChannel, sharedItems)
                    }
                }
            } else {
                Log.e("failed to get channel by id " + channelId)
            }
        }
        // restoreDraft has already run while quotedTask was still present, so the draft's quote
        // did not overwrite it. Clearing the key keeps a re-created ViewModel from applying the
        // same task again.
        val handle = savedStateHandle
        setQuotedTask(handle.get<Task>("quotedTask"))
        handle["quotedTask"] = null
        handleReplyToMessage()
        val text = messageText
        // Pushes the saved or restored text into the field with the cursor at its end, with
        // mentions marked by buildMessageText.
        inputTextEvents.trySend(InputText(buildMessageText(text.value), text.value.length))
        // The channel is marked read only when there is no saved position or the saved position is
        // at the top.
        if (positionData == null || positionData.isAtTop) {
            viewModelScope.launch { markChannelRead() }
        }
    }

    /**
     * Empty text sends nothing; any other text is sent to channelProvider.sendTyping off the main
     * thread.
     */
    private fun sendTypingIndicator(text: String) {
        if (text.length != 0) {
            viewModelScope.launch(dispatcherProvider.default) {
                channelProvider.sendTyping(channelId, text)
            }
        }
    }

    /**
     * Example: a message whose text has two URLs gets a map with two flows, both null. They are
     * filled one after another as each fetch returns; a failed fetch leaves its flow null. A
     * message without URLs clears previews only when it already has a state entry.
     */
    suspend fun loadLinkPreviews(message: Message) {
        val urls = extractUrls(message.text)
        if (urls.isEmpty()) {
            messageStates[message.id]?.update { it?.copy(linkPreviews = null) }
            return
        }
        val previews = urls.associateWith { MutableStateFlow<LinkData?>(null) }.toMutableMap()
        // A new state entry carries the status only for one's own messages, as the other state
        // builders here do.
        messageStates.getOrPut(message.id) { MutableStateFlow(null) }.update { state ->
            state?.copy(linkPreviews = previews)
                ?: MessageUiState(if (isSentByMe(message)) message.status else null, previews)
        }
        for (url in previews.keys) {
            val linkData = linkDataStoreProvider.fetchLinkData(url).getOrNull()
            if (linkData != null) {
                messageStates[message.id]?.value?.linkPreviews?.get(url)?.value = linkData
            }
        }
    }

    /**
     * The new chat gets replyToMessageId, which its own handleReplyToMessage turns into a quote of
     * this message. Any failure, in creation or in navigation, shows a message resource and is
     * logged.
     */
    private suspend fun openPrivateChat(user: User, message: Message) {
        runCatching {
            val channel = channelProvider.createDirectChannel(user).getOrThrow()
            navigator.navigate(
                ChatDestination(channelId = channel.id, replyToMessageId = message.id),
                "bottom_bar_screen"
            )
        }.onFailure {
            showMessageResource(2131886588)
            Log.e("failed to create chat with user " + user.id, it)
        }
    }

    /**
     * Each selected id is looked up among the list's items by item id. Bundles are expanded into
     * their messages through messageProvider.loadMessages, and a failed expansion is shown and
     * skipped. Ids no longer in the list are ignored. The result is sorted oldest first, and toSet
     * drops entries equal to an earlier one while keeping that order.
     */
    private suspend fun getSelectedMessages(): List<Message> {
        val result = ArrayList<Message>()
        for (messageId in selectedMessages.value.keys) {
            val message = messages.value.firstOrNull { it.id == messageId }
            if (message is BundledMessage) {
                val bundled = messageProvider.loadMessages(message.messageIds).getOrElse {
                    Log.e("Failed to get bundled messages", it)
                    showMessageResource(2131887300)
                    null
                }
                if (bundled != null) {
                    result.addAll(bundled)
                }
            } else if (message != null) {
                result.add(message)
            }
        }
        return result.sortedBy { it.createdAt }.toSet().toList()
    }

    /**
     * Pages backwards from the oldest item loaded so far, recursing until `count` list items are
     * held or the query reports no more. onLoaded receives the final list. The caller holds
     * messagesMutex throughout, so no list change made meanwhile is replaced by `loaded`.
     * When a page adds nothing new, it receives `loaded` unchanged. On failure only a log entry is
     * written and onLoaded is not called.
     */
    private suspend fun loadNextPage(
        loaded: List<Message>,
        count: Int,
        onLoaded: ((List<Message>) -> Unit)?
    ) {
        // The first page starts from the largest possible time, that is, from the newest message.
        val from = oldestLoadedMessageTime ?: DateTime(Long.MAX_VALUE)
        // A page asks for at least 30 messages. Example: a count of 60 asks for 60, and a count of
        // 10 asks for 30.
        val pageSize = max(count, 30)
        // Reads backwards from the cursor down to time 0.
        val result = messagesQuery.getPage(from, DateTime(0L), pageSize)
        result.onSuccess { page ->
            val newMessages = page
                .filter { message -> loaded.none { it.id == message.id } }
                .sortedByDescending { it.createdAt }
            if (newMessages.isEmpty()) {
                onLoaded?.invoke(loaded)
                return
            }
            // Merges the new messages with the already loaded list into one list that already
            // holds its bundles.
            val bundled = messageBundler.bundleMessages(newMessages, loaded)
            // Previews and attachment caching run in their own coroutine. Paging does not wait for
            // them, and they do not hold messagesMutex.
            viewModelScope.launch(dispatcherProvider.default) {
                newMessages.forEach {
                    loadLinkPreviews(it)
                    prepareAttachment(it)
                }
            }
            oldestLoadedMessageTime = bundled.last().createdAt
            // Example: count 60, and the first page yields 40 items with more available. The 40
            // items are published, because there are more than 5, and a second page is read from
            // the new cursor. Fewer than 6 items are not shown until paging ends.
            if (hasMoreMessages.value && bundled.size < count) {
                if (bundled.size > 5) {
                    messages.update { bundled.toImmutableList() }
                }
                loadNextPage(bundled, count, onLoaded)
            } else {
                onLoaded?.invoke(bundled)
            }
        }
        result.exceptionOrNull()?.let { Log.e("Failed to get next Page", it) }
    }

    /**
     * The notification is cancelled only after marking succeeded, because getOrThrow throws first
     * on failure.
     */
    private suspend fun markChannelRead() {
        runCatching {
            messageProvider.markChannelRead(channelId).getOrThrow()
            notificationUtilsProvider.cancelNotification(context, channelId)
        }.onFailure {
            Log.e("mark as read failed", it)
        }
    }

    /**
     * indexOfMessage also finds a message inside a bundle. previous is the newer neighbour (index
     * - 1) and next is the older one (index + 1). When the id is absent, index is -1 and the list
     * is left unchanged.
     */
    private suspend fun removeMessage(message: Message) {
        messagesMutex.withLock {
            val index = indexOfMessage(message.id)
            val previous = messages.value.getOrNull(index - 1)
            if (index != -1) {
                val current = messages.value[index]
                if (current !is BundledMessage) {
                    val next = messages.value.getOrNull(index + 1)
                    // The two neighbours may now sit next to each other and form one bundle. When
                    // they do, both are replaced by what tryCombine returns.
                    val rebundled = messageBundler.tryCombine(previous, next)
                    messages.update { value ->
                        val list = value.toMutableList()
                        list.removeAt(index)
                        if (rebundled.isNotEmpty()) {
                            list.addAll(index, rebundled)
                            list.remove(next)
                            list.remove(previous)
                        } else if (next is DateSeparator && (previous == null || previous is DateSeparator)) {
                            list.remove(next)
                        } else if (next is UnreadMessagesDivider) {
                            list.remove(next)
                        }
                        list.toImmutableList()
                    }
                } else {
                    // Inside a bundle, loadBundleMessage gives the bundle to keep. Null removes
                    // the whole bundle. Otherwise the result either merges with the newer
                    // neighbour or replaces the bundle in place.
                    val updatedBundle = messageBundler.loadBundleMessage(current, message)
                    val rebundled = messageBundler.tryCombine(previous, updatedBundle)
                    messages.update { value ->
                        val list = value.toMutableList()
                        if (updatedBundle == null) {
                            list.remove(current)
                        } else if (rebundled.isNotEmpty()) {
                            list.addAll(index, rebundled)
                            list.remove(current)
                            list.remove(previous)
                        } else {
                            list[index] = updatedBundle
                        }
                        list.toImmutableList()
                    }
                }
            }
        }
        val handle = savedStateHandle
        // Only deletions made by deleteMessages are told to the user. The id is then taken out of
        // the saved list, so a later removal of the same id says nothing.
        if (deletedMessageIds.value.contains(message.id)) {
            showMessageResource(2131886910)
            activityProvider.activity?.setInAppUpdateVisible(false)
            val deletedIds = handle.get<MutableList<String>>("DELETED_MESSAGES_IDS")
            deletedIds?.remove(message.id)
            handle["DELETED_MESSAGES_IDS"] = deletedIds
        }
        // The row's UI state is dropped, so getMessageState starts from null if the id shows up
        // again.
        viewModelScope.launch(dispatcherProvider.default) {
            messageStates.remove(message.id)
        }
    }

    /**
     * The id from findMessageId is matched against item ids, not bundle members. When it is not
     * found, or no id comes back, the list scrolls to index 0.
     */
    suspend fun scrollToMessage(messageId: String) {
        val targetId = messageProvider.findMessageId(messageId).getOrNull()
        val index = if (targetId != null) {
            messages.value.indexOfFirst { it.id == targetId }
        } else {
            0
        }
        uiEvents.send(ChatEvent.ScrollTo(if (index > 0) index else 0))
    }

    /**
     * Files of 120 MB or more are refused: 119.9 MB is sent, 120.0 MB is not. A null channel shows
     * a message resource. Every other failure is only logged.
     */
    suspend fun sendFileFromUri(uri: Uri) {
        runCatching {
            val file = fileUtilsProvider.getFile(uri).getOrThrow()
            if (channel.value == null) {
                showMessageResource(2131886521)
            } else if (fileSizeInMb(file) >= 120.0) {
                showMessageResource(2131886607)
            } else {
                messageProvider.sendMessageWithFile(
                    channel = channel.value!!,
                    file = file,
                    text = ""
                ).getOrThrow()
            }
        }.onFailure {
            Log.e("Failed to send file", it)
        }
    }

    /**
     * All conditions must hold. The sender is active. The message is addressed to d_2.c (an empty
     * string when that is null) and not yet read by it. The app is in the foreground, and so is
     * this chat.
     */
    private fun shouldSendReadReceipt(message: Message): Boolean {
        val sender = message.sender
        if (sender != null && isActiveUser(sender)) {
            if (message.recipientIds.contains(d_2.c ?: "")) {
                if (!message.readIds.contains(d_2.c ?: "") &&
                    appState.value == AppState.Foreground &&
                    isChatInForeground.value
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Attachments are checked in this order: media, then a non-image document, then a voice memo.
     * Images sent as documents and messages without such an attachment return at once. Url, name,
     * extension and size come from whichever was chosen.
     */
    private suspend fun prepareAttachment(message: Message) {
        val fileAttachment = documentAttachment(message)
        val voiceMemo = voiceMemoAttachment(message)
        val media = mediaAttachment(message)
        if ((fileAttachment == null || MediaTypes.isImage(fileAttachment.mimeType)) &&
            voiceMemo == null && media == null
        ) {
            return
        }
        val url: String
        val fileName: String
        val extension: String?
        val size: Long
        if (media != null) {
            url = media.url
            fileName = media.fileName
            extension = media.extension
            size = media.size
        } else if (fileAttachment != null) {
            url = fileAttachment.url
            fileName = fileAttachment.fileName
            extension = fileAttachment.extension
            size = fileAttachment.size
        } else {
            if (voiceMemo == null) {
                return
            }
            url = voiceMemo.url
            fileName = voiceMemo.fileName
            extension = voiceMemo.extension
            size = voiceMemo.size
        }
        // A transfer already running for this url only marks the row as downloading; no second
        // download starts.
        if (fileTransferManager.isTransferring(url)) {
            updateDownloadState(message, DownloadState.Downloading)
            return
        }
        val key = CacheProvider.CacheKey(fileName, url, extension)
        // A cache entry is read only when it exists; a missing entry counts as not cached.
        val result = if (fileStoreProvider.containsEntry(key)) fileStoreProvider.readEntry(key) else Result.failure(java.io.FileNotFoundException(key.key))
        var notCached = false
        if (result.isFailure) {
            notCached = true
        } else {
            val file = result.getOrNull()
            if (file != null) {
                // A cached file counts only when it exists and its length matches the attachment's
                // size. Otherwise loadEntry is called on the key and the row is marked not cached.
                if (file.exists() && file.length() == size) {
                    onAttachmentCached(message, file)
                } else {
                    fileStoreProvider.loadEntry(key)
                    notCached = true
                }
            }
        }
        // Example: a 2 MB PDF that is not cached stays NotCached until the user asks for it, while
        // a 500 KB file, a video or a voice memo starts downloading here.
        if (notCached) {
            updateDownloadState(message, DownloadState.NotCached)
            // small files, videos and voice memos are downloaded right away
            if (size < 1048576L || message.type == MessageType.Video || voiceMemo != null) {
                downloadAttachment(message, key)
            }
        }
    }

    /**
     * 0 when no position was saved or it has no offset.
     */
    fun getSavedScrollOffset(): Int {
        val positionData = chatPositionProvider.getPosition(channelId)
        if (positionData != null) {
            val offset = positionData.firstVisibleItemScrollOffset
            if (offset != null) {
                return offset
            }
        }
        return 0
    }

    /**
     * Ignored while recording. Tool and admin messages never become selected. Nothing happens when
     * the saved selection map is absent.
     */
    fun toggleMessageSelection(message: Message) {
        if (isRecording.value) {
            return
        }
        if (message.type != MessageType.Tool && message.type != MessageType.Admin) {
            val selected = savedStateHandle.get<Map<String, SelectedMessageInfo>>("CHAT_SELECTED_MESSAGES_IDS")
            if (selected != null) {
                setMessageSelected(message, !selected.containsKey(message.id), false)
            }
        }
    }

    /**
     * An index of -1 appends the items at the end, the oldest end. A replaced neighbour is removed
     * when its id is one of an inserted bundle's ids; a replaced bundle is removed when all its
     * ids are. Example: the old neighbour bundle {a, b} is removed once the inserted bundle {a, b,
     * c} arrives.
     */
    fun insertMessages(list: MutableList<Message>, index: Int, replaced: List<Message>, items: List<Message>) {
        if (index == -1) {
            list.addAll(items)
        } else {
            list.addAll(index, items)
        }
        // drop the neighbours that are now part of one of the inserted bundles
        for (message in replaced) {
            for (i in 0 until items.size) {
                val bundle = items[i] as? BundledMessage
                val bundleIds = bundle?.messageIds ?: emptyList()
                val isContained = if (message is BundledMessage) {
                    message.messageIds.all { bundleIds.contains(it) }
                } else {
                    bundleIds.contains(message.id)
                }
                if (isContained) {
                    list.remove(message)
                    break
                }
            }
        }
    }

    /**
     * The text itself is not cleared here; callers clear CHAT_MESSAGE first.
     */
    fun resetComposer() {
        setQuotedMessageVisible(false)
        mentions.clear()
        cursorPosition.update { 0 }
        savedStateHandle["CHAT_QUOTED_MESSAGE"] = null
        uiEvents.trySend(ChatEvent.FocusInput)
    }

    /**
     * Writes the shared presence object as well, so it names this channel as active or not.
     */
    fun setChatInForeground(isInForeground: Boolean) {
        isChatInForeground.update { isInForeground }
        val presence = loggedInComponentManager.chatPresence
        presence.activeChannelId = channelId
        presence.isActive = isInForeground
    }

    /**
     * Precondition: the message has a first attachment. No attachment makes the cast throw.
     */
    fun onAttachmentCached(message: Message, file: File) {
        val uri = Uri.fromFile(file)
        val uriString = uri.toString()
        // The first attachment is taken as a FileAttachment, as a VoiceMemo, or as a plain
        // Attachment.
        val attachment: Attachment = if (message.attachments?.firstOrNull() is FileAttachment) {
            message.attachments?.firstOrNull() as FileAttachment
        } else if (message.attachments?.firstOrNull() !is VoiceMemo) {
            message.attachments?.firstOrNull() as Attachment
        } else {
            message.attachments?.firstOrNull() as VoiceMemo
        }
        // Only file attachments with a "pdf" extension, compared case-insensitively, get a
        // thumbnail and page count. A failed parse is logged and leaves both null.
        val pdfPreview = if (attachment is FileAttachment) {
            if (attachment.extension?.lowercase(Locale.ROOT) == "pdf") {
                PdfPreviewLoader.load(context, uriString).getOrElse {
                    Log.e("Failed to parse PDF file for attachment id " + attachment.id, it)
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        val attachmentState = AttachmentState(
            DownloadState.Cached,
            uri,
            pdfPreview?.thumbnail,
            pdfPreview?.pageCount
        )
        // Replaces only the attachment part of an existing state; a new state carries the status
        // only for one's own messages.
        messageStates.getOrPut(message.id) { MutableStateFlow(null) }.update { state ->
            state?.copy(attachment = attachmentState)
                ?: MessageUiState(
                    status = if (isSentByMe(message)) message.status else null,
                    attachment = attachmentState
                )
        }
    }

    /**
     * A linear scan. A bundle matches when its member ids contain the id; its own item id is not
     * checked. Returns -1 when nothing matches.
     */
    fun indexOfMessage(messageId: String): Int {
        var index = 0
        for (message in messages.value) {
            if (if (message is BundledMessage) message.messageIds.contains(messageId) else message.id == messageId) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Selecting stores a snapshot of what the menus need; unselecting removes the id. The whole
     * map is written back through the handle, so selectedMessages emits.
     */
    fun setMessageSelected(message: Message, isSelected: Boolean, isFromQuickAction: Boolean) {
        val handle = savedStateHandle
        val selected = handle.get<Map<String, SelectedMessageInfo>>("CHAT_SELECTED_MESSAGES_IDS")
        if (selected != null) {
            val updated = selected.toMutableMap()
            if (isSelected) {
                val messageId = message.id
                val isMine = isSentByMe(message)
                // Editable means one's own message of type text, file, image or video; every other
                // type is not.
                val isEditable = isSentByMe(message) && (message.type == MessageType.Text ||
                    message.type == MessageType.File || message.type == MessageType.Image ||
                    message.type == MessageType.Video)
                val parts = getMessageParts(message)
                val partIds = ArrayList<String>(parts.size)
                for (i in 0 until parts.size) {
                    partIds.add(parts[i].id)
                }
                val hasText = !message.text.isBlank()
                val isBundle = message is BundledMessage
                val forwardable = isForwardable(message)
                val copyable = isCopyable(message)
                val deletable = isDeletable(message)
                val isVoiceMemo = voiceMemoAttachment(message) != null
                updated[messageId] = SelectedMessageInfo(
                    isMine,
                    isEditable,
                    isFromQuickAction,
                    partIds,
                    hasText,
                    copyable,
                    isBundle,
                    forwardable,
                    deletable,
                    isVoiceMemo
                )
            } else {
                updated.remove(message.id)
            }
            handle["CHAT_SELECTED_MESSAGES_IDS"] = updated
        }
        // The quoted message bar is shown only when no message is selected.
        setQuotedMessageVisible(selectedMessages.value.isEmpty())
    }

    /**
     * Creates an empty entry on first access, so the row and later loaders update the same flow.
     */
    fun getMessageState(messageId: String): MutableStateFlow<MessageUiState?> {
        return messageStates.getOrPut(messageId) { MutableStateFlow(null) }
    }

    fun setQuotedMessageVisible(isVisible: Boolean) {
        savedStateHandle["isQuotedMessageVisible"] = isVisible
    }

    /**
     * A task replaces any quoted message. Passing null only clears the task and leaves the quoted
     * message alone.
     */
    fun setQuotedTask(task: Task?) {
        if (task != null) {
            savedStateHandle["CHAT_QUOTED_MESSAGE"] = null
        }
        quotedTask.update { task }
    }

    /**
     * Needs a cached attachment uri. Without a state, an attachment or a uri, the function returns
     * silently, because runCatching is inline. Playback starts at the saved position, or at 0.
     */
    fun playAudioMessage(message: Message) {
        runCatching {
            val state = messageStates.getOrPut(message.id) { MutableStateFlow(null) }.value ?: return
            val attachment = state.attachment ?: return
            val uri = attachment.uri ?: return
            val url = uri.toString()
            val position = audioPositions.value[message.id] ?: 0
            playingAudioMessageId.update { message.id }
            audioPlayer.play(position, context, url).getOrThrow()
        }.onFailure {
            Log.e("Failed to start audio message playback", it)
            showMessageResource(2131887300)
        }
    }

    fun stopAudioPlayback() {
        playingAudioMessageId.update { null }
        audioPlayer.stopPlayback()
    }

    /**
     * The whole paging runs under messagesMutex. On success the list is replaced by the result and
     * then onLoaded runs; on failure neither happens.
     */
    fun loadMessages(count: Int, onLoaded: () -> Unit) {
        viewModelScope.launch(dispatcherProvider.default) {
            messagesMutex.withLock { loadNextPage(messages.value, count) { loaded -> messages.update { loaded.toImmutableList() }; onLoaded() } }
        }
    }

    /**
     * Uses its own scope, not viewModelScope, so the call started from onCleared is not cancelled
     * with the ViewModel.
     */
    fun saveDraft() {
        CoroutineScope(dispatcherProvider.io).launch {
            channelProvider.sendMessage(channelId, messageText.value, quotedMessage.value, quotedTask.value)
        }
    }

    fun setEmojiPickerVisible(isVisible: Boolean) {
        isEmojiPickerVisible.update { isVisible }
    }

    /**
     * Runs only when no quoted task or reply target is pending, so those take precedence over the
     * draft's quote. The result is cast to Result and then to MessageDraft, and its quote becomes
     * the quoted message.
     */
    fun restoreDraft() {
        val handle = savedStateHandle
        if (handle.get<Any>("quotedTask") == null && handle.get<Any>("replyToMessageId") == null) {
            viewModelScope.launch(dispatcherProvider.io) {
                (channelProvider.pinMessage(channelId) as? Result<*>)?.getOrNull()?.let { it as app.model2.MessageDraft }?.quotedMessage?.let {
                    savedStateHandle["CHAT_QUOTED_MESSAGE"] = it
                }
            }
        }
    }

    /**
     * Dividers and bundles are skipped. A qualifying message marks the whole channel read, not
     * just itself.
     */
    fun sendReadReceipt(message: Message) {
        if (message !is UnreadMessagesDivider && message !is BundledMessage) {
            runCatching {
                viewModelScope.launch(dispatcherProvider.default) {
                    if (shouldSendReadReceipt(message)) {
                        markChannelRead()
                    }
                }
            }
        }
    }

    /**
     * Nothing is written when the row already has this download state. Otherwise the uri and
     * preview are kept through withDownloadState, or a bare attachment state is created.
     */
    fun updateDownloadState(message: Message, state: DownloadState) {
        val messageId = message.id
        val status = when (isSentByMe(message)) {
            true -> message.status
            false -> null
        }
        val attachmentState = messageStates[messageId]?.value?.attachment
        if (attachmentState?.downloadState != state) {
            messageStates.getOrPut(messageId) { MutableStateFlow(null) }.update { current ->
                current?.copy(attachment = attachmentState?.withDownloadState(state) ?: AttachmentState(state, null, null, null))
                    ?: MessageUiState(status, attachment = AttachmentState(state, null, null, null))
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until getMessage returns; from init that is the thread
     * building the ViewModel. The key is cleared only on success, so after a failure it is still
     * there for a later call.
     */
    fun handleReplyToMessage() {
        val handle = savedStateHandle
        val messageId = handle.get<String>("replyToMessageId")
        if (messageId != null) {
            val result = kotlinx.coroutines.runBlocking { messageProvider.getMessage(messageId) }
            val error = result.exceptionOrNull()
            if (error == null) {
                quoteMessage(result.getOrThrow())
                handle["replyToMessageId"] = null
            } else {
                Log.e("Failed to get message by id " + messageId, error)
            }
        }
    }

    fun hideAttachmentPicker() {
        isAttachmentPickerVisible.update { false }
    }

    /**
     * A message whose attachment is missing is set aside, not shown. onMessageUpdated adds it once
     * an update for it arrives.
     */
    suspend fun onMessageAdded(message: Message) {
        Log.d("messageAdded: " + message.id + ", " + message.status)
        if (isMissingAttachment(message)) {
            missingAttachmentMutex.withLock {
                messagesMissingAttachment.add(message.id)
            }
            Log.w("messageAdded: message " + message.id + " is missing an attachment")
            return
        }
        messagesMutex.withLock {
            val current = messages.value
            // Checks bundle members as well, so a message that is already bundled is not added a
            // second time.
            for (i in 0 until current.size) {
                val existing = current[i]
                val exists = if (existing is BundledMessage) {
                    existing.messageIds.any { it == message.id }
                } else {
                    existing.id == message.id
                }
                if (exists) {
                    Log.w("trying to add a message (" + message.id +
                        " although it already exist in the list, likely a bug")
                    return
                }
            }
            // Example with the list [t5, t3, t1]: adding t4 gives index 1, older t3 and newer t5.
            // Adding t0 gives -1, so older is t1, newer is null and the items go at the end.
            // Adding t6 gives 0 with no newer item.
            val index = messages.value.indexOfFirst { it.createdAt <= message.createdAt }
            val older = if (index == -1) {
                messages.value.lastOrNull()
            } else {
                messages.value.getOrNull(index)
            }
            val newer = messages.value.getOrNull(index - 1)
            val bundled = messageBundler.bundleWithNeighbors(message, older, newer)
            messages.update { value ->
                val list = value.toMutableList()
                if (bundled.isNotEmpty()) {
                    insertMessages(list, index, listOfNotNull(older, newer), bundled)
                } else {
                    // Dates are compared by local calendar day. When the message starts a new day
                    // compared with the older neighbour, a separator follows it.
                    val date = message.createdAt.toLocalDate()
                    val olderDate = older?.createdAt?.toLocalDate()
                    val isSameDay = date == olderDate
                    val dateSeparator = if (!isSameDay) messageBundler.createDateSeparator(message) else null
                    val divider = messageBundler.createStatusMessage(message, older)
                    val items = listOfNotNull(message, messageBundler.createToolMessage(message), divider, dateSeparator)
                    if (index == -1) {
                        list.addAll(items)
                    } else {
                        list.addAll(index, items)
                    }
                    val newerDate = newer?.createdAt?.toLocalDate()
                    // the separator above the new message replaces the one of the newer message
                    if (newer is DateSeparator && newerDate == date) {
                        list.remove(newer)
                    }
                }
                list.toImmutableList()
            }
            // Set only after a real insertion, not for duplicates or set-aside messages.
            lastAddedMessage.update { message }
        }
        Log.d("messageAdded completed: " + message.id)
        // Runs after the lock is released, since the check and markChannelRead happen on another
        // coroutine.
        sendReadReceipt(message)
    }

    /**
     * When addIfMissing is true, an update for a message absent from the list adds it.
     */
    suspend fun onMessageUpdated(message: Message, addIfMissing: Boolean) {
        Log.d("messageUpdated: " + message.id + ", " + message.status)
        if (isMissingAttachment(message)) {
            Log.w("messageUpdated: message " + message.id + " is missing an attachment")
            return
        }
        var index = 0
        messagesMutex.withLock {
            index = indexOfMessage(message.id)
            if (index != -1) {
                val current = messages.value[index]
                // The update hits a message inside a bundle. If it can still be bundled, the
                // bundle's head is recomputed. If not, the bundle is split around it and the
                // pieces replace it at the same index.
                if (current is BundledMessage) {
                    if (MessageBundler.canBundle(message)) {
                        messages.update { value ->
                            val list = value.toMutableList()
                            list[index] = messageBundler.resolveBundleHead(current)
                            list.toImmutableList()
                        }
                    } else {
                        val rebundled = messageBundler.splitBundleAround(current, message)
                        messages.update { value ->
                            val list = value.toMutableList()
                            list.removeAt(index)
                            list.addAll(index, rebundled)
                            list.toImmutableList()
                        }
                    }
                } else {
                    // A single message may now bundle with its neighbours. If so, the bundle is
                    // inserted and the stale copy removed; otherwise the new version replaces it
                    // in place.
                    val older = messages.value.getOrNull(index + 1)
                    val newer = messages.value.getOrNull(index - 1)
                    val bundled = messageBundler.bundleWithNeighbors(message, older, newer)
                    messages.update { value ->
                        val list = value.toMutableList()
                        if (bundled.isNotEmpty()) {
                            insertMessages(list, index, listOfNotNull(older, newer), bundled)
                            list.remove(current)
                        } else {
                            list[index] = message
                        }
                        list.toImmutableList()
                    }
                }
            }
        }
        // Removed in every case, so an id is retried only once.
        val wasMissingAttachment = missingAttachmentMutex.withLock {
            messagesMissingAttachment.remove(message.id)
        }
        // Example: a message first arrived without its attachment and was set aside. When its
        // update brings the attachment, the message is not in the list, wasMissingAttachment is
        // true, and onMessageAdded inserts it.
        if (index == -1 && (addIfMissing || wasMissingAttachment)) {
            Log.w("messageUpdated: message " + message.id + " was not found in the list, adding it")
            onMessageAdded(message)
        }
        sendReadReceipt(message)
        Log.d("messageUpdated completed: " + message.id)
    }

    /**
     * Stops the recorder and forgets the file, so toggleAudioRecording will not send it.
     */
    fun discardRecording() {
        audioRecorder.stop()
        isRecording.update { false }
        recordedFile.update { null }
    }

    /**
     * Ignored while recording. With a selection open, a tap on a message goes through
     * onMessageClicked, which toggles its selection.
     */
    fun onChatAreaClicked(message: Message?) {
        if (isRecording.value) {
            return
        }
        uiEvents.trySend(ChatEvent.HideKeyboard)
        if (message != null && selectedMessages.value.isNotEmpty()) {
            onMessageClicked(message, null)
        }
    }

    fun copyMessages(messageList: List<Message>) {
        val context = context
        // One message is copied as its display text; several are joined with line breaks in the
        // order they were given.
        val text = if (messageList.size == 1) {
            getDisplayText(messageList.first(), context, users.value, true)
        } else {
            messageList.joinToString("\n") { getDisplayText(it, context, users.value, true) }
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        showMessageResource(2131886909)
    }

    /**
     * Also empties the field and clears the selection; the saved text itself is cleared by the
     * callers.
     */
    fun cancelEdit() {
        savedStateHandle["UNDER_EDIT_MESSAGE_ID"] = null
        inputTextEvents.trySend(InputText(SpannedString(""), 0))
        clearSelection()
    }

    fun editMessage(message: Message) {
        savedStateHandle["UNDER_EDIT_MESSAGE_ID"] = message.id
        // The message's display text is loaded into the field with the cursor at its end and its
        // mentions marked.
        val text = getDisplayText(message, context, users.value, false)
        inputTextEvents.trySend(InputText(buildMessageText(text), text.length))
    }

    /**
     * With no attachment id the first attachment is used. Anything other than a FileAttachment is
     * ignored.
     */
    fun openFile(message: Message, attachmentId: String?) {
        val attachment = if (attachmentId != null) {
            getAttachment(message, attachmentId)
        } else {
            message.attachments?.firstOrNull()
        }
        val file = attachment as? FileAttachment
        if (file != null) {
            viewModelScope.launch(dispatcherProvider.io) {
                fileContentProvider.open(context, message, file)
            }
        }
    }

    /**
     * The flag is reset after the send returns, whatever its outcome; with no channel nothing is
     * sent.
     */
    fun onGifSelected(url: String) {
        metricsProvider.track(MetricsEvent.GifSelected, null)
        isSendingGif.update { true }
        viewModelScope.launch(dispatcherProvider.io) {
            channel.value?.let { messageProvider.sendGif(it, url) }
            isSendingGif.value = false
        }
    }

    /** The emoji panel's GIF search: the GIF picker, whose pick is sent into this chat. */
    fun openGifBottomSheet() {
        navigator.navigate(GifPickerDestination(true, false))
    }

    /**
     * viewModelScope is already cancelled here, so the scroll position is saved in GlobalScope.
     * listState is captured first. Then the player, the audio and the recorder are stopped, the
     * draft is saved in its own scope and the query is closed.
     */
    override fun onCleared() {
        val state = listState
        if (state != null) {
            GlobalScope.launch(dispatcherProvider.default) {
                chatPositionProvider.save(
                    channelId,
                    state.firstVisibleItemIndex,
                    state.firstVisibleItemScrollOffset
                )
            }
        }
        localExoPlayer.release()
        audioPlayer.stopPlayback()
        audioRecorder.stop()
        saveDraft()
        messagesQuery.close()
    }

    fun openMedia(message: Message, attachmentId: String?) {
        viewModelScope.launch(dispatcherProvider.default) {
            navigator.navigate(MediaViewerDestination(channelId, message, attachmentId))
        }
    }

    /**
     * Only the first item carries the current input text. The draft is saved before the share
     * screen opens. An empty list or an unknown channel does nothing.
     */
    fun shareFiles(uriList: List<Uri>, isFromCamera: Boolean) {
        if (!uriList.isEmpty() && channel.value != null) {
            val items = uriList.mapIndexed { index, uri ->
                val uriString = uri.toString()
                val contentType = ContentType.fromUri(context, uri)
                SharedItem(
                    data = uriString,
                    type = contentType,
                    text = if (index == 0) messageText.value else null
                )
            }
            saveDraft()
            val route = ShareDestination(
                arrayListOf(channelId),
                ArrayList(items),
                ShareMode.Share,
                openedFromCamera = isFromCamera
            )
            navigator.navigate(route)
        }
    }

    /**
     * Returns whether the number of mentions changed; the map is replaced either way. Example:
     * swapping one mention for another keeps the count at one and returns false.
     */
    fun updateMentions(text: String): Boolean {
        val found = c_2.z(context, text, members.value, users.value)
        val changed = found.size != mentions.size
        mentions = found.toMutableMap()
        return changed
    }

    /**
     * The forward variants, reply, info, copy and edit all work on getSelectedMessages off the
     * main thread, so the first message means the oldest one selected. Delete only opens the
     * dialog; confirmDelete does the deleting.
     */
    fun onMenuItemClicked(item: MenuItem) {
        val dispatchers = dispatcherProvider
        val metrics = metricsProvider
        if (item == MessageMenuItem.ForwardToNewLoop) {
            metrics.track(MetricsEvent.MessageForwardedToNewLoop, null)
            viewModelScope.launch(dispatchers.io) {
                navigator.navigate(ForwardDestination(getSelectedMessages().map { it.id }, ShareMode.NewLoop))
                clearSelection()
            }
        } else if (item == MessageMenuItem.Forward) {
            metrics.track(MetricsEvent.MessageForwarded, null)
            viewModelScope.launch(dispatchers.io) {
                navigator.navigate(ForwardDestination(getSelectedMessages().map { it.id }, ShareMode.Forward))
                clearSelection()
            }
        } else if (item == MessageMenuItem.ExternalShare) {
            metrics.track(MetricsEvent.MessageForwardedExternalShare, null)
            viewModelScope.launch(dispatchers.io) {
                navigator.navigate(ForwardDestination(getSelectedMessages().map { it.id }, ShareMode.External))
                clearSelection()
            }
        } else if (item == MessageMenuItem.Reply) {
            metrics.track(MetricsEvent.MessageReplied, null)
            viewModelScope.launch(dispatchers.io) {
                getSelectedMessages().firstOrNull()?.let { quoteMessage(it) }
            }
        } else if (item == MessageMenuItem.ReplyInPrivate) {
            metrics.track(MetricsEvent.MessageRepliedInPrivate, null)
            viewModelScope.launch(dispatchers.io) {
                val selected = getSelectedMessages().firstOrNull()
                val sender = selected?.sender
                if (selected != null && sender != null) {
                    openPrivateChat(sender, selected)
                }
            }
        } else if (item == MessageMenuItem.ForwardAsTodo) {
            metrics.track(MetricsEvent.MessageForwardedAsTodo, null)
            viewModelScope.launch(dispatchers.io) {
                navigator.navigate(ForwardDestination(getSelectedMessages().map { it.id }, ShareMode.Todo))
                clearSelection()
            }
        } else if (item == MessageMenuItem.Info) {
            metrics.track(MetricsEvent.MessageInfoClicked, null)
            viewModelScope.launch(dispatchers.io) {
                getSelectedMessages().firstOrNull()?.let {
                    navigator.navigate(MessageInfoDestination(it.id))
                }
            }
        } else if (item == MessageMenuItem.Copy) {
            metrics.track(MetricsEvent.MessageCopied, null)
            viewModelScope.launch(dispatchers.io) {
                copyMessages(getSelectedMessages())
                clearSelection()
            }
        } else if (item == MessageMenuItem.Edit) {
            metrics.track(MetricsEvent.MessageEditClicked, null)
            viewModelScope.launch(dispatchers.io) {
                getSelectedMessages().firstOrNull()?.let { editMessage(it) }
            }
        } else if (item == DeleteMenuItem.Delete) {
            metrics.track(MetricsEvent.MessageDeleteClicked, null)
            isDeleteDialogVisible.update { true }
        } else {
            // The channel id goes into the route in one of four forms. It gets the prefixed form
            // when it equals the literal placeholder text, the null marker when null, or the
            // initial marker when empty. Any other id goes through encodeRouteArg.
            val nav = navigator
            var encoded = "%02%03"
            val currentChannel = channel
            if (item == AttachmentMenuItem.Location) {
                val value = currentChannel.value
                if (value != null) {
                    val id = value.id
                    if ("{channelId}" == id) {
                        encoded = "%02def%03" + encodeRouteArg(id)
                    } else if (id == null) {
                        encoded = "%02null%03"
                    } else if (id.length != 0) {
                        encoded = encodeRouteArg(id)
                    }
                    nav.navigate(navRoute("pick_location_screen/" + encoded))
                }
            } else if (item == AttachmentMenuItem.Gif) {
                nav.navigate(GifPickerDestination(true, true))
            } else if (item == AttachmentMenuItem.Contacts) {
                val value = currentChannel.value
                if (value != null) {
                    val id = value.id
                    if ("{channelId}" == id) {
                        encoded = "%02def%03" + encodeRouteArg(id)
                    } else if (id == null) {
                        encoded = "%02null%03"
                    } else if (id.length != 0) {
                        encoded = encodeRouteArg(id)
                    }
                    nav.navigate(navRoute("share_contacts_screen/" + encoded))
                }
            } else if (item == AttachmentMenuItem.Camera) {
                // The camera's capture comes back through the CAPTURED_FILE_DATA result registered
                // in init.
                uiEvents.trySend(ChatEvent.OpenCamera)
            } else if (item == AttachmentMenuItem.Files) {
                // The draft is saved before the file picker takes over the screen.
                saveDraft()
                uiEvents.trySend(ChatEvent.OpenFilePicker)
            } else {
                Log.info(getStringResource(item.titleRes) + " clicked")
            }
        }
    }

    fun setScheduledMessagePopupVisible(isVisible: Boolean) {
        savedStateHandle["SCHEDULED_MESSAGE_POPUP"] = isVisible
    }

    /**
     * Ignored while recording. A message with a media attachment opens the viewer before the
     * selection is checked, so it opens even while messages are selected.
     */
    fun onMessageClicked(message: Message, attachmentId: String?) {
        if (isRecording.value) {
            return
        }
        if (mediaAttachment(message) != null) {
            openMedia(message, null)
            return
        }
        uiEvents.trySend(ChatEvent.CloseMenus)
        val selected = selectedMessages
        when (selected.value.isEmpty()) {
            true -> {
                // With nothing selected: a quote scrolls to the quoted message. A bundle loads its
                // messages and opens the first one holding the attachment, or simply the first
                // when no attachment id is given. Other messages act by type.
                val quoted = message.quotedMessage
                if (quoted != null) {
                    openQuotedMessage(quoted)
                } else if (message is BundledMessage) {
                    viewModelScope.launch(dispatcherProvider.default) {
                        val bundled = messageProvider.loadMessages(message.messageIds).getOrNull()
                        val target = bundled?.firstOrNull { attachmentId == null || getAttachment(it, attachmentId) != null }
                        if (target != null) {
                            openMedia(target, attachmentId)
                        }
                    }
                } else {
                    when (message.type) {
                        MessageType.Image, MessageType.Video -> openMedia(message, null)
                        MessageType.Location -> {
                            val location = message.attachments?.firstOrNull() as? app.model2.LocationAttachment
                            if (location != null) {
                                val latLng = LatLng(location.latitude.toDouble(), location.longitude.toDouble())
                                val address = location.address
                                // The coordinates are serialized and encoded. The address goes
                                // into the route in the same four forms as the channel id in
                                // onMenuItemClicked.
                                val serializedLatLng = encodeRouteArg(RouteSerializers.latLng.serialize(latLng))
                                val route = navRoute(
                                    "static_location_preview_screen/" + serializedLatLng + "/" +
                                        (if ("{address}" == address) {
                                            "%02def%03" + encodeRouteArg(address)
                                        } else if (address == null) {
                                            "%02null%03"
                                        } else if (address.length == 0) {
                                            "%02%03"
                                        } else {
                                            encodeRouteArg(address)
                                        })
                                )
                                navigator.navigate(route)
                            }
                        }
                        MessageType.File -> openFile(message, null)
                        MessageType.Contact -> {
                            viewModelScope.launch(dispatcherProvider.default) {
                                val sender = message.sender
                                if (sender != null) {
                                    openPrivateChat(sender, message)
                                }
                            }
                        }
                        // Within text messages, a task attachment takes precedence over a link
                        // attachment.
                        MessageType.Text -> {
                            if (taskAttachment(message) != null) {
                                val task = taskAttachment(message)
                                if (task != null) {
                                    uiEvents.trySend(ChatEvent.OpenTask(task.taskId))
                                }
                            } else if (linkAttachment(message) != null) {
                                val link = linkAttachment(message)
                                val url = link?.url
                                if (url != null) {
                                    val activity = activityProvider.activity
                                    if (activity != null) {
                                        d_2.A0(activity, url)
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            // With a selection open, the tap toggles this message instead.
            false -> toggleMessageSelection(message)
        }
        // Runs right after the selection may have changed, so the quote bar comes back once the
        // selection is empty.
        if (selected.value.isEmpty()) {
            setQuotedMessageVisible(true)
        }
    }

    /**
     * Quote visibility is left unchanged here.
     */
    fun clearSelection() {
        savedStateHandle["CHAT_SELECTED_MESSAGES_IDS"] = emptyMap<String, SelectedMessageInfo>()
    }

    /**
     * Example: with nothing playing, index 3 becomes playing and pending. A second call for 3
     * stops it and leaves pending at 3. A call for 5 while 3 plays clears pending and plays 5.
     */
    fun onVideoPositionChanged(index: Int, position: Long) {
        videoPositions.update { value ->
            val positions = value.toMutableMap()
            positions[index] = position
            positions
        }
        val playing = playingVideoIndex
        val current = playing.value
        val pending = pendingVideoIndex
        if (current == null) {
            playing.update { index }
            pending.update { index }
        } else if (current == index) {
            playing.value = null
        } else {
            pending.update { null }
            playing.update { index }
        }
    }

    /**
     * Refreshes mentions from the text first, so the marked spans match it.
     */
    fun buildMessageText(text: String): SpannedString {
        updateMentions(text)
        val currentMentions = mentions
        return c_2.O(context, text, currentMentions)
    }

    fun openQuotedMessage(quotedMessage: Message) {
        viewModelScope.launch(dispatcherProvider.default) {
            scrollToMessage(quotedMessage.id)
        }
    }

    /**
     * Marks the row as downloading, then reads the entry in its own io scope, which is not
     * cancelled with the ViewModel. Success stores the file's state; failure goes back to not
     * cached.
     */
    fun downloadAttachment(message: Message, key: CacheProvider.CacheKey) {
        updateDownloadState(message, DownloadState.Downloading)
        CoroutineScope(dispatcherProvider.io).launch {
            fileStoreProvider.readEntry(key)
                .onSuccess { onAttachmentCached(message, it) }
                .onFailure { updateDownloadState(message, DownloadState.NotCached) }
        }
    }

    /**
     * Only the first entry of the selection map gets the reaction. Its isBundle flag goes along,
     * and the selection is cleared after sending.
     */
    fun sendReaction(reaction: String) {
        val entry = selectedMessages.value.entries.firstOrNull()
        if (entry != null) {
            val messageId = entry.key
            val info = entry.value
            viewModelScope.launch(dispatcherProvider.default) {
                messageProvider.sendReaction(channelId, messageId, reaction, info.isBundle)
                clearSelection()
            }
        }
    }

    /**
     * Starts recording when neither recording nor locked; otherwise it stops the recording and
     * sends it.
     */
    fun toggleAudioRecording() {
        val recording = isRecording
        val isCurrentlyRecording = recording.value
        val recorder = audioRecorder
        val events = uiEvents
        val recorded = recordedFile
        if (!isCurrentlyRecording && !isRecordingLocked.value) {
            stopAudioPlayback()
            metricsProvider.track(MetricsEvent.AudioRecordButtonClick, null)
            events.trySend(ChatEvent.RecordingStateChanged(false))
            // The name is the current day, month, year and time, with the m4a extension.
            val fileName = SimpleDateFormat("ddMMyyyy-HHmmss", Locale.getDefault())
                .format(Calendar.getInstance().time) + ".m4a"
            val context = context
            val file = createFile(context, FileType.Audio, fileName)
            val path = file.path
            val result = runCatching {
                // The MediaRecorder constructor that takes a context exists from API 31; older
                // versions use the one without it.
                val mediaRecorder = if (Build.VERSION.SDK_INT >= 31) {
                    MediaRecorder(context)
                } else {
                    MediaRecorder()
                }
                // A failure during setup releases the recorder and clears it from audioRecorder
                // before rethrowing into runCatching, which shows the error.
                try {
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    mediaRecorder.setOutputFile(path)
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    mediaRecorder.setAudioEncodingBitRate(352800)
                    mediaRecorder.setAudioSamplingRate(44100)
                    recorder.mediaRecorder = mediaRecorder
                    mediaRecorder.prepare()
                    recorder.mediaRecorder?.start()
                    recorder.startUpdates()
                } catch (e: Throwable) {
                    mediaRecorder.release()
                    recorder.mediaRecorder = null
                    throw e
                }
            }
            result.onSuccess {
                isRecordingPaused.update { false }
                recording.update { true }
                recorded.value = file
            }
            result.onFailure {
                showMessageResource(2131886225)
                recording.update { false }
                Log.e("failed to start audio recording", it)
            }
        } else {
            events.trySend(ChatEvent.RecordingStateChanged(true))
            recorder.stop()
            // A recorded file must exist here; a null value makes this throw.
            val uri = Uri.fromFile(recorded.value!!)
            val metadata = fileUtilsProvider.getAudioMetadata(uri).getOrElse {
                Log.e("failed to extract audio metadata", it)
                null
            }
            // A duration that cannot be read counts as 0, so the recording is discarded.
            val duration = metadata?.duration ?: 0.0
            // recordings shorter than a second are discarded
            if (duration < 1.0) {
                recorded.value = null
            } else {
                val file = recorded.value!!
                val path = file.path
                // Files of 120 MB or more are not sent and stay in recordedFile; smaller files are
                // sent and forgotten.
                if (fileSizeInMb(file) >= 120.0) {
                    showMessageResource(2131886607)
                } else {
                    recorded.update { null }
                    viewModelScope.launch(dispatcherProvider.io) {
                        channel.value?.let { messageProvider.sendMessageWithFile(it, file = file) }
                    }
                }
            }
            recording.update { false }
        }
    }

    /**
     * Clears the swipe and lock flags around discardRecording.
     */
    fun cancelRecording(isRemovedFromLockMode: Boolean) {
        if (isRemovedFromLockMode) {
            metricsProvider.track(MetricsEvent.AudioRemovedFromLockMode, null)
        }
        isRecordingSwiped.update { false }
        discardRecording()
        isRecordingLocked.update { false }
        val activity = activityProvider.activity
        if (activity != null) {
            d_2.M(activity)
        }
    }

    /**
     * Clears the selection and focuses the input along with setting the quote.
     */
    fun quoteMessage(message: Message) {
        setQuotedMessageVisible(true)
        val handle = savedStateHandle
        handle["CHAT_SELECTED_MESSAGES_IDS"] = emptyMap<String, SelectedMessageInfo>()
        uiEvents.trySend(ChatEvent.FocusInput)
        handle["CHAT_QUOTED_MESSAGE"] = message
    }

    /**
     * 0 when no position was saved or it has no index.
     */
    fun getSavedScrollIndex(): Int {
        val positionData = chatPositionProvider.getPosition(channelId)
        if (positionData != null) {
            val index = positionData.firstVisibleItemIndex
            if (index != null) {
                return index
            }
        }
        return 0
    }

    /**
     * The first message after the time is scrolled to through scrollToMessage; when there is none,
     * nothing happens.
     */
    fun scrollToDate(time: DateTime) {
        viewModelScope.launch(dispatcherProvider.default) {
            messagesQuery.firstMessageAfter(time)?.let { scrollToMessage(it.id) }
        }
    }

    // What the screen calls beside the above: typing, sending, deleting (the chat screen's and the
    // menu's callers name them), and the loop's deleted messages leaving the list.

    init {
        // Each deletion goes through removeMessage, which takes messagesMutex like the other list
        // changes.
        viewModelScope.launch(dispatcherProvider.default) {
            messagesQuery.deletedMessages.collect { removeMessage(it) }
        }
    }

    /** The input's text and cursor as the user types; the loop hears of the typing. */
    fun onMessageTextChange(text: String, selection: TextRange, isTyping: Boolean) {
        // Saving the text makes canSend and mentionSuggestions recompute; typing is reported only
        // when the caller says so.
        savedStateHandle["CHAT_MESSAGE"] = text
        cursorPosition.update { selection.end }
        if (isTyping) {
            sendTypingIndicator(text)
        }
    }

    /**
     * Sends the input's text into the loop, with the quoted message and the mentioned profiles, at
     * [sendAt] when given (scheduled); then the input is emptied and the quote taken away. A failure
     * keeps the text and tells so.
     */
    fun sendTextMessage(sendAt: DateTime? = null) {
        // Text, quote and mentions are captured before the coroutine starts, so later typing does
        // not change what is sent. The send waits for the first non-null channel.
        if (!canSend.value) {
            return
        }
        val text = messageText.value
        val quoted = quotedMessage.value
        val mentioned = mentions.values.toList()
        viewModelScope.launch(dispatcherProvider.io) {
            sendMutex.withLock {
                val currentChannel = channel.filterNotNull().first()
                messageProvider.sendMessageWithOptions(currentChannel, text, scheduledDateTimes = quoted, notificationMessage = sendAt, feedImages = mentioned)
                    .onSuccess {
                        // Only a successful send empties the saved text and the field.
                        savedStateHandle["CHAT_MESSAGE"] = ""
                        inputTextEvents.trySend(InputText(SpannedString(""), 0))
                        resetComposer()
                        // the sent text's emojis are the recently used ones (the emoji picker's first category, the menu's reactions)
                        recentEmojiProvider.recordEmojiUsage(text.emojiInformation().emojiRanges.map { it.emoji.unicode })
                    }
                    .onFailure {
                        Log.e("Failed to send message", it)
                        showMessageResource(R.string.msg_send_error)
                    }
            }
        }
    }

    /**
     * Deletes the selected messages (a bundle's each) at the backend and here, once the dialog is
     * confirmed; each leaves the list as its deletion arrives (removeMessage, which tells of it).
     * The first failure stops the rest and is told.
     */
    suspend fun deleteMessages() {
        // The dialog closes first. The ids are saved before any deletion, so removeMessage
        // recognises them as deletions made here.
        isDeleteDialogVisible.update { false }
        try {
            val selected = getSelectedMessages()
            savedStateHandle["DELETED_MESSAGES_IDS"] = ArrayList(selected.map { it.id })
            // Deleted one at a time. A failure stops the loop, earlier deletions stay, and the
            // selection is kept.
            for (message in selected) {
                messageProvider.deleteMessages(listOf(message.id)).getOrThrow()
                metricsProvider.track(
                    if (message.scheduledAt != null) MetricsEvent.ScheduledMessageDeleted else MetricsEvent.MessageDeleted,
                    null
                )
            }
            clearSelection()
        } catch (e: Throwable) {
            activityProvider.activity?.setInAppUpdateVisible(false)
            Log.e("Failed to delete messages", e)
            showMessageResource(R.string.msg_send_error)
        }
    }

    // Members the chat screen calls
    /** The chat's bottom sheet keeps its state while a recording is locked. */
    fun canChangeSheetValue(value: BottomSheetValue): Boolean = !isSheetLocked.value

    /**
     * Exposes the recording lock, which canChangeSheetValue reads.
     */
    val isSheetLocked: StateFlow<Boolean> get() = isRecordingLocked
    /**
     * Both getters query the position provider on each read.
     */
    val initialScrollIndex: Int get() = getSavedScrollIndex()
    val initialScrollOffset: Int get() = getSavedScrollOffset()

    /** Picked files and media go to the share preview of this loop, as the camera's do. */
    fun onAttachmentsPicked(uris: List<Uri>) = shareFiles(uris, false)

    fun onMediaPicked(uris: List<Uri>) = shareFiles(uris, false)

    /** Indexes of the list that the screen scrolls to. */
    val listEvents = CoroutineChannel<Int>(CoroutineChannel.UNLIMITED)

    /** Several selected messages: the list's selection mode; one: its message menu. */
    val selectionMode: StateFlow<Boolean> = selectedMessages.mapLatest { it.size > 1 }.toStateFlow(viewModelScope, false)
    val isMessageMenuOpen: StateFlow<Boolean> = selectedMessages.mapLatest { it.isNotEmpty() }.toStateFlow(viewModelScope, false)
    /**
     * True until the first page has been loaded.
     */
    val isLoadingHistory: StateFlow<Boolean> = isInitialPageLoaded.mapLatest { !it }.toStateFlow(viewModelScope, true)
    val showEmojiPanel: StateFlow<Boolean> get() = isEmojiPickerVisible

    /** The loop's members, as the screen's details read them. */
    class ChannelDetails(val members: StateFlow<ImmutableList<User>>)
    /**
     * Wraps the same members flow that mention suggestions use.
     */
    val channelDetails = ChannelDetails(members)

    val isSearchOpen = MutableStateFlow(false)
    /**
     * True while a message id is stored as under edit.
     */
    val isEditing: StateFlow<Boolean> = underEditMessageId.mapLatest { it != null }.toStateFlow(viewModelScope, false)

    /** No presence or typing service exists (sendTyping sends nothing): no one is shown typing. */
    val typingUsers = MutableStateFlow<ImmutableList<User>>(persistentListOf())
    /**
     * Null for an empty list; otherwise the names joined with commas.
     */
    val typingText: StateFlow<String?> = typingUsers.mapLatest { users -> users.takeIf { it.isNotEmpty() }?.joinToString { it.name } }
        .toStateFlow(viewModelScope, null)

    /** One's own messages with attachments whose files are still being uploaded (the uploader's pending files), by message id. */
    val uploads: StateFlow<Map<String, PendingUpload>> =
        combine(messages, loggedInComponentManager.getConversationProvider().messageStore.observeFiltered(null, null)) { list, pending ->
            val uploading = pending.filterIsInstance<PendingFile>().map { it.messageId }.toSet()
            // A message counts as uploading when it is one's own, has attachments, and its id
            // appears among the store's pending files.
            list.filter { isSentByMe(it) && !it.attachments.isNullOrEmpty() && it.id in uploading }.associate { it.id to PendingUpload(it) }
        }.toStateFlow(viewModelScope, emptyMap())

    val linkPreview = MutableStateFlow<LinkData?>(null)
    val isInputFocused = MutableStateFlow(false)

    val showLeaveDialog = MutableStateFlow(false)

    fun dismissLeaveDialog() = showLeaveDialog.update { false }

    /** Leaves the loop at the backend and closes the chat. */
    fun confirmLeave() {
        // The dialog closes at once; the chat is left only after the backend succeeds.
        showLeaveDialog.update { false }
        viewModelScope.launch(dispatcherProvider.io) {
            channelProvider.leaveChannel(channelId).onSuccess { navigator.navigateUp() }
                .onFailure { Log.e("Failed to leave the loop", it) }
        }
    }

    val showDeleteDialog: StateFlow<Boolean> get() = isDeleteDialogVisible

    fun dismissDeleteDialog() = isDeleteDialogVisible.update { false }

    /**
     * Deletion runs off the main thread through deleteMessages.
     */
    fun confirmDelete() {
        viewModelScope.launch(dispatcherProvider.io) { deleteMessages() }
    }

    val draftText: StateFlow<String> get() = messageText

    /** The loop's messages that are pinned (ChannelProvider.pinMessage keeps only the draft): none are listed. */
    val pinnedMessages = MutableStateFlow<ImmutableList<Message>>(persistentListOf())

    /** The quoted message's state in the list. */
    fun messagePreview(messageId: String): StateFlow<MessageUiState?> = getMessageState(messageId)

    /** Who read each message (its read ids), by message id. */
    val readReceipts: StateFlow<Map<String, Set<String>>> = messages.mapLatest { list -> list.associate { it.id to it.readIds } }
        .toStateFlow(viewModelScope, emptyMap())

    val reactions: StateFlow<Map<String, List<MessageReaction>>> =
        messages.mapLatest { list -> list.associate { it.id to it.messageReactions } }.toStateFlow(viewModelScope, emptyMap())

    /** A list index the screen scrolls to and highlights. */
    val scrollTarget = MutableStateFlow<Int?>(null)

    /** No translation service exists: no message has a translation. */
    val translations = MutableStateFlow<Map<String, String>>(emptyMap())

    /**
     * isMuted is checked again only when the channel emits.
     */
    val isMuted: StateFlow<Boolean> = channel.mapLatest { it != null && channelProvider.isMuted(it.id) }.toStateFlow(viewModelScope, false)

    /** The recorder while a voice message is recorded. */
    val voiceRecorder: StateFlow<AudioRecorder?> = isRecording.mapLatest { if (it) audioRecorder else null }.toStateFlow(viewModelScope, null)
    val attachmentsEnabled: StateFlow<Boolean> = isReadOnly.mapLatest { !it }.toStateFlow(viewModelScope, true)

    /**
     * The count is 0 until the provider first emits.
     */
    val unreadCount: StateFlow<Int> = channelProvider.observeUnreadMessageCount(channelId, false).toStateFlow(viewModelScope, 0)

    /** The signed-in profile's id; empty without one. */
    val currentUserId: String get() = d_2.c ?: ""

    /** Polls are not written in the app: no drafts. */
    val pollDrafts = MutableStateFlow<Map<String, String>>(emptyMap())

    val playingIndex: StateFlow<Int?> get() = playingVideoIndex
    val playbackProgress: StateFlow<Map<String, Int>> get() = audioPositions
    val playbackDuration = MutableStateFlow(0L)
    val playbackQueue = MutableStateFlow<ImmutableList<Int>>(persistentListOf())
    val playbackSpeed = MutableStateFlow(1f)
    /**
     * Only the Disconnected state counts as offline.
     */
    val isOffline: StateFlow<Boolean> = connectionState.mapLatest { it == ConnectionState.Disconnected }.toStateFlow(viewModelScope, false)
    /**
     * False while the channel is null.
     */
    val isChannelAdmin: StateFlow<Boolean> = channel.mapLatest { it != null && currentUserId in it.admins }.toStateFlow(viewModelScope, false)
    val player: ExoPlayer get() = localExoPlayer

    /** A bundled media's reply: the message it answers is quoted. */
    fun onBundledMediaReplyResult(result: NavResult<Any?>) {
        ((result as? NavResult.Value)?.value as? Message)?.let { quoteMessage(it) }
    }

    /** Back from message info the message is no longer selected. */
    fun onMessageInfoResult(result: NavResult<Any?>) = clearSelection()

    /** Sent from the media preview: the text went with the files, and the input empties. */
    fun onMediaPreviewResult(result: NavResult<Any?>) {
        // Only a true result empties the input.
        if ((result as? NavResult.Value)?.value == true) {
            savedStateHandle["CHAT_MESSAGE"] = ""
            resetComposer()
        }
    }

    /** The time picked in the scheduled-time picker: the input's text is sent then. */
    fun onScheduledTimeResult(result: NavResult<Any?>) {
        // The popup closes whatever the result; sendTextMessage still checks canSend.
        setScheduledMessagePopupVisible(false)
        ((result as? NavResult.Value)?.value as? DateTime)?.let { sendTextMessage(it) }
    }

    /**
     * The edit's confirm: the message under edit takes the input's text and is stored again
     * (saveMessage); the edit ends and the input empties.
     */
    fun onEditConfirmed() {
        // Without a message under edit this does nothing. The text is captured before the
        // coroutine starts. The input clears and the edit ends at once, without waiting for the
        // save.
        val messageId = underEditMessageId.value ?: return
        val text = messageText.value
        viewModelScope.launch(dispatcherProvider.io) {
            messageProvider.getMessage(messageId)
                .onSuccess { messageProvider.saveMessage(it.copy(text = text)) }
                .onFailure { Log.e("Failed to edit message $messageId", it) }
        }
        savedStateHandle["CHAT_MESSAGE"] = ""
        cancelEdit()
    }

    /** The recording bar's pause: the recorder pauses (its timer stops), or goes on. */
    fun onPauseAudioRecordingClick() {
        // Ignored when not recording; each call flips between pause and resume.
        if (!isRecording.value) return
        val paused = !isRecordingPaused.value
        if (paused) audioRecorder.pause() else audioRecorder.resume()
        isRecordingPaused.update { paused }
    }

    /** The reactions the message menu offers: the recently used emojis. */
    val recentEmojis: StateFlow<List<String>> get() = recentEmojiProvider.recentEmojis

    /** The next older page, unless the query has none. */
    fun loadOlderMessages() {
        // Runs only after the first page and while more exist. count is the total wanted, not an
        // extra amount. Example: with 60 items held, asking for 30 reads one 30-message page,
        // since the result already exceeds 30.
        if (hasMoreMessages.value && isInitialPageLoaded.value) loadMessages(30) {}
    }

    // Members the input bar calls

    /** The texts that the input field takes: a restored draft, the emptied field after a send, a picked emoji. */
    val textUpdates: Flow<InputText> = inputTextEvents.receiveAsFlow()

    /**
     * An emoji picked in the emoji picker goes into the text at the cursor (at its end when the cursor lies past it),
     * and the cursor moves past the emoji.
     */
    fun onEmojiSelected(emoji: String) {
        val text = messageText.value
        // Example: text "hi" with the cursor at 5 inserts at 2. The cursor then moves past the
        // emoji by its length in UTF-16 units.
        val insertAt = kotlin.math.min(cursorPosition.value, text.length)
        val newText = text.replaceRange(insertAt, insertAt, emoji).toString()
        setInputText(newText, insertAt + emoji.length)
    }

    /**
     * A member picked among the mention suggestions replaces the "@" and the part of the name typed before the cursor
     * ("@Name " then); the mention goes with the text when it is sent.
     */
    fun insertMention(user: User) {
        val text = messageText.value
        val cursor = kotlin.math.min(cursorPosition.value, text.length)
        // Example: "hey @ab" with the cursor at 7 finds "@" at 4 and replaces characters 4 to 7
        // with "@" + name + " ". Without an "@" before the cursor, the mention is inserted at the
        // cursor.
        val at = text.lastIndexOf('@', cursor - 1).takeIf { it >= 0 } ?: cursor
        val mention = "@" + user.name + " "
        setInputText(text.replaceRange(at, cursor, mention).toString(), at + mention.length)
    }

    /** The cursor moved in the input (a tap in the text): emojis and mentions go in there. */
    fun onTextSelectionChanged(selection: TextRange) {
        cursorPosition.update { selection.end }
    }

    /** The input's text and cursor set here: kept as typed text is, and sent to the field (with its mentions marked). */
    private fun setInputText(text: String, cursor: Int) {
        // The cursor is stored before the text, so the saved text and the pushed field text share
        // the new cursor.
        cursorPosition.value = cursor
        savedStateHandle["CHAT_MESSAGE"] = text
        inputTextEvents.trySend(InputText(buildMessageText(text), cursor))
    }

    /** A picture from the device (one that the keyboard hands to the input) is sent into the loop with its file. */
    fun sendMediaMessage(uri: Uri) {
        // Runs on the io dispatcher; size and channel checks happen in sendFileFromUri.
        viewModelScope.launch(dispatcherProvider.io) {
            sendFileFromUri(uri)
        }
    }
}

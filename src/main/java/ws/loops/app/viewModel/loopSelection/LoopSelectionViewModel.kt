/*
 * Backs a screen where the user picks one or more loops to send shared content to: messages, files
 * or a template, as set by the navigation arguments. The loop list comes from the base class's
 * channels. It is folded, then grouped by folder for display, and combined with the search query
 * and unread counts for search. A map of loop id to choice drives whether sending is enabled and
 * which channels are chosen. Per-message download and link-preview state is held in
 * `downloadStates`, one `MutableStateFlow` per message id. The map is guarded by locking on
 * itself, while each flow is updated outside the lock.
 */
package ws.loops.app.viewModel.loopSelection

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cache.CacheStatus
import channels.ChannelToLoopSearchable
import app.collections.LooperNameMap
import app.coroutines.ChannelsViewModel
import channels.IsSendEnabled
import com.bumptech.glide.X
import dagger.hilt.android.lifecycle.HiltViewModel
import ej.MessageListLoader
import ej.SendSelectedMessages
import dagger.hilt.android.qualifiers.ApplicationContext
import app.di.LoggedInComponentManager
import dispatchers.DispatcherProvider
import app.media4.FileUtilsProvider
import flows.toFlow
import invite.InviteManager
import java.io.File
import javax.inject.Inject
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.filestore.LinkDataCache
import logging2.AppLogger
import app.media2.MediaUtils
import messages.sharedFileUrl
import app.channel.FileMetadata
import app.channel.MessageMetadata
import metrics.MetricsProvider
import app.navigation.args.ForwardMode
import app.navigation.args.LoopSelectionArguments
import app.messaging2.QueryBuilder
import app.navigation2.NavigationManager
import state.stateIn
import storage.getFileSizeMb
import app.sync.ActivityProvider
import app.sync.ChatShortcutManager
import app.sync.ParentIdAccessor2
import app.sync.SsoReconnector
import app.sync.TemplateIdProperty
import urls.UrlParser
import util.getNavArgs
import ws.loops.app.R
import ws.loops.app.viewModel.loadChannels
import ws.loops.app.model.LinkData
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.messaging.api.FileStoreProvider
import ws.loops.common.model.Attachment
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import ws.loops.common.model.MessageType
import ws.loops.common.network.FileTransferManager

@HiltViewModel
class LoopSelectionViewModel @Inject constructor(
    @ApplicationContext context: Context,
    activityProvider: ActivityProvider,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
    inviteManager: InviteManager,
    ssoConnectionProvider: SsoReconnector,
    navigator: NavigationManager,
    private val linkDataStoreProvider: LinkDataCache,
    val savedStateHandle: SavedStateHandle,
    val fileStoreProvider: FileStoreProvider,
    private val fileTransferManager: FileTransferManager,
    private val fileUtilsProvider: FileUtilsProvider,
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
    /** The session's messages (the base's messageProvider is its messenger). */
    val messageProvider3 = loggedInComponentManager.messageProvider
    /**
     * Used only while the view model is built, for the template lookup and the task count below.
     */
    private val timelineProvider = loggedInComponentManager.timelineProvider
    private val loopId: String = getNavArgs<LoopSelectionArguments>(savedStateHandle).loopId
    val selectedLoopsFlow = MutableStateFlow<List<Message>?>(null)

    val sharedItems = getNavArgs<LoopSelectionArguments>(savedStateHandle).sharedItems

    /*
    * When a template is shared, look up its name and the number of its tasks.
    */
    val templateId =
        getNavArgs<LoopSelectionArguments>(savedStateHandle).templateId
    /**
     * Runs once, synchronously, at construction. It is null when there is no template id, the
     * lookup fails (the failure is logged) or the template has no title.
     */
    val templateName =
        templateId?.let {
            timelineProvider.timelineStore.getTemplate(it)
                .onFailure { e -> AppLogger.error("failed to get template", e) }
                .getOrNull()
        }?.title

    val templateTaskCount: Int? = templateId?.let {
        // Count the top-level tasks (no parent) of the template
        val builder = QueryBuilder()
        // The conditions are chained in call order: the template id equals this template, and the
        // parent id is null, so subtasks are not counted.
        builder.from(timelineProvider.templateTaskStore)
        builder.where(TemplateIdProperty)
        builder.equalTo(it)
        builder.and(null)
        builder.where(ParentIdAccessor2)
        builder.isNull()
        // The count runs on the caller's thread during construction.
        timelineProvider.templateTaskStore.count(builder.query)
            .onFailure { e -> AppLogger.error("failed to get tasks for template $it", e) }
            .getOrNull()
    }

    /**
     * Each `getNavArgs` call reads the arguments from the saved state handle again.
     */
    val forwardMode = getNavArgs<LoopSelectionArguments>(savedStateHandle).forwardMode
    val allowMultipleSelection =
        getNavArgs<LoopSelectionArguments>(savedStateHandle).allowMultipleSelection
    val allowCreate = getNavArgs<LoopSelectionArguments>(savedStateHandle).allowCreate

    /**
     * Feeds `isSendEnabled` together with the selection.
     */
    val isSearching = MutableStateFlow(false)

    /**
     * Map from messageId to the metadata.
     */
    val downloadStates: HashMap<String, MutableStateFlow<MessageMetadata?>> = hashMapOf()


    // Current search query, kept in the saved state handle.
    val searchQuery: StateFlow<String> = savedStateHandle.getStateFlow("loopSelectionSearchQuery", "")

    /**
     * `mapLatest` cancels an unfinished fold when a newer channel list arrives. Collectors see an
     * empty list until the first fold completes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val loops = channels
        .toFlow()
        .mapLatest { channels -> channels.foldInArrivingChainDms() }
        .stateIn(
            viewModelScope,
            emptyList()
        )

    /**
     * The loops shown on the loop-selection screen.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val loopResults = loops
        .toFlow()
        .mapLatest { loops -> groupLoopsByFolder(loops) }
        .stateIn(
            viewModelScope,
            persistentMapOf()
        )

    /**
     * Recomputes whenever the query, the loop list or the unread counts change.
     * `ChannelToLoopSearchable` turns the three into the result map, which starts empty.
     */
    val searchResults = combine(
        searchQuery,
        loops,
        unreadFlow,
        ChannelToLoopSearchable(context)
    ).stateIn(
        viewModelScope,
        persistentMapOf()
    )

    /**
     * Keys are loop ids. Only a value of `true` counts as chosen, so `false`, `null` and a missing
     * key all leave a loop out of `selectedChannels`.
     */
    val selectionState = MutableStateFlow<Map<String, Boolean?>>(persistentMapOf())
    /**
     * Reports `false` until the combine first emits.
     */
    val isSendEnabled: StateFlow<Boolean> =
        combine(selectionState, isSearching, IsSendEnabled()).stateIn(
            viewModelScope,
            false
        )

    /** The loops chosen: the selection's true keys, as the listed loops that they name. */
    val selectedChannels: StateFlow<List<Channel>> =
        combine(selectionState, loops) { selection, loops -> loops.filter { selection[it.id] == true } }.stateIn(viewModelScope, emptyList())

    /** The route that a send to one loop goes back to before it opens the loop (where the selection names one). */
    val sourceScreen = getNavArgs<LoopSelectionArguments>(savedStateHandle).goBackToRoute

    /** The known loopers' names by profile id, for the mentions of what is sent. */
    val looperNameMap: LooperNameMap get() = loggedInComponentManager.userDirectory.users.value.mapValues { it.value.name }

    /**
     * Message loading runs on the io dispatcher alongside channel loading. Neither waits for the
     * other.
     */
    init {
        viewModelScope.launch(dispatcherProvider.io) {
            MessageListLoader(this@LoopSelectionViewModel).load()
        }
        // Loads the channels first, then starts observing updates to them.
        loadChannels()
        observeChannelUpdates()

        // In `Search` forward mode the models are never observed, so `modelsFlow` receives nothing
        // from here.
        if (forwardMode != ForwardMode.Search) {
            viewModelScope.launch {
                ModelFlowCollector(componentManager = loggedInComponentManager).observeModels()
                    .collect {
                        // Forwards each model into the base class's `modelsFlow` for as long as
                        // `viewModelScope` lives.
                        this@LoopSelectionViewModel.modelsFlow.emit(it)
                    }
            }
        }
    }

    /** Sends what the selection was opened with to the loops chosen ([SendSelectedMessages]). */
    suspend fun sendSelectedMessages() = coroutineScope { SendSelectedMessages(this@LoopSelectionViewModel).invoke(this) }

    /** Closes the selection once what it sent went to several loops. */
    fun finishSelection() = navigateBack()

    /**
     * Marks the message's file as `Cached` at the given local file. It keeps any link metadata the
     * message already has.
     */
    fun setCachedFile(message: Message, file: File) {
        val fileUri = file.toUri()
        val fileUriString = fileUri.toString()
        // Expects the first attachment to be a `File` or a `VoiceMemo`.
        val attachment = if (message.attachments?.firstOrNull() is Attachment.File) {
            message.attachments?.firstOrNull() as Attachment.File
        } else {
            message.attachments?.firstOrNull() as Attachment.VoiceMemo
        }
        // Only `File` attachments whose extension is "pdf" get a preview. The check ignores case,
        // so "PDF" matches too.
        val indexedBitmap = (attachment as? Attachment.File)?.let {
            if (it.extension?.lowercase() != "pdf") {
                return@let null
            }
            // A render failure is logged and leaves the preview null. The file is still recorded
            // as `Cached`.
            MediaUtils.renderPdfFirstPage(context, fileUriString)
                .onFailure { e -> AppLogger.error("Failed to parse PDF file for attachment id ${attachment.id}", e) }
                .getOrNull()
        }

        // The rendered bitmap and its index go into `coilImageRequest` and `offset`. Both are null
        // when there is no preview.
        val fileMetadata = FileMetadata(
            cacheStatus = CacheStatus.Cached,
            uri = fileUri,
            coilImageRequest = indexedBitmap?.bitmap,
            offset = indexedBitmap?.index
        )

        // The lock covers only the lookup-or-create, so two callers get the same flow for one
        // message. The flow's own `update` then applies the change atomically.
        synchronized(downloadStates) {
            downloadStates.getOrPut(message.id) {
                MutableStateFlow(null)
            }
        }.update {
            // When the message already has metadata, only its file part is replaced.
            it?.copy(
                fileMetadata = fileMetadata
            ) ?: MessageMetadata(fileMetadata = fileMetadata)
        }
    }

    /**
     * Sets only the cache status, keeping the uri and preview already recorded for the file.
     */
    fun setDownloadState(
        messageId: String,
        status: CacheStatus
    ) {
        // Reads the current file metadata without creating an entry.
        val state = synchronized(downloadStates) { downloadStates[messageId] }?.value?.fileMetadata
        // Skips the write when the status is unchanged. For example, a second `Downloading` for
        // the same message emits nothing new.
        if (state?.cacheStatus != status) {
            synchronized(downloadStates) {
                downloadStates.getOrPut(messageId) {
                    MutableStateFlow(null)
                }
            }.update {
                // Existing file metadata keeps its other fields through `withCacheStatus`. Without
                // it, a file metadata holding only the status is created.
                it?.copy(
                    fileMetadata = state?.withCacheStatus(status) ?: FileMetadata(
                        cacheStatus = status
                    )
                ) ?: MessageMetadata(
                    fileMetadata = FileMetadata(
                        cacheStatus = status
                    )
                )
            }
        }
    }

    /**
     * Sends a local file to one channel and logs any failure instead of throwing it.
     */
    suspend fun sendFileMessage(channel: Channel, fileUri: String?) {
        runCatching {
            // The lambda is inline, so this `return` leaves `sendFileMessage` itself.
            if (fileUri == null) {
                return
            }
            // A failure to resolve the URI to a file is thrown here and reaches the `onFailure`
            // log.
            val file = fileUtilsProvider.X(Uri.parse(fileUri)).getOrThrow()

            // A size of 120 MB or more is refused with a message to the user. For example, 119.9
            // is sent, but 120.0 is not.
            if (file.getFileSizeMb() >= 120.0) {
                showMessageResource(R.string.max_sharable_file_size_exceeded_error)
                return
            }

            // `getOrThrow` routes a failed send to the same log.
            messageProvider.sendMessageWithFile(
                channel = channel,
                file = file
            ).getOrThrow()
        }.onFailure {
            AppLogger.error("failed to send file message", it)
        }
    }

    /**
     * Finds the message's file in the local cache. On a cache miss, it starts a background
     * download for small files and for shared-file messages.
     */
    suspend fun cacheAttachment(message: Message) {
        // Goes on only for `File` messages or messages that carry a shared file URL.
        if (message.message_type != MessageType.File && message.sharedFileUrl() == null) {
            return
        }
        (message.attachments?.firstOrNull())?.let { attachment ->

            /* Pull out fields required for cache key, depending on message type */
            var fileUrl: String
            var hash: String
            var extension: String?
            var size: Long
            // `File` messages read an `Attachment.File`. Any other type here is read as a
            // `VoiceMemo`.
            when (message.message_type) {
                MessageType.File -> {
                    (attachment as Attachment.File).let {
                        fileUrl = it.url
                        hash = it.hash
                        extension = it.extension
                        size = it.size
                    }
                }

                else -> {
                    (attachment as Attachment.VoiceMemo).let {
                        fileUrl = it.url
                        hash = it.hash
                        extension = it.extension
                        size = it.size
                    }
                }
            }


            // A transfer already running for this URL is shown as `Downloading`, and no second
            // fetch starts.
            if (fileTransferManager.isTransferring(fileUrl)) {
                setDownloadState(message.id, CacheStatus.Downloading)
                return
            }

            // The key is built from the hash, URL and extension.
            val cacheKey = CacheProvider.CacheKey(
                hash,
                fileUrl,
                extension
            )
            // A successful lookup that returns no file leaves the state as it was.
            fileStoreProvider.getCachedEntryFile(cacheKey)
                .onSuccess { cachedFile ->
                    if (cachedFile != null) {
                        setCachedFile(message, cachedFile)
                    }
                }.onFailure {
                    // The state is first set to `NotCached`, so large files show as not cached.
                    setDownloadState(message.id, CacheStatus.NotCached)
                    // Fetches automatically below 1 MiB (1048576 bytes) or for any shared-file
                    // message. For example, 500000 bytes downloads, while 2000000 bytes stays
                    // `NotCached`.
                    if (size < 1048576L || message.sharedFileUrl() != null) {
                        setDownloadState(message.id, CacheStatus.Downloading)
                        // The fetch runs on io in a scope of its own, separate from
                        // `viewModelScope`.
                        CoroutineScope(dispatcherProvider.io).launch {
                            // The query yields a flow of flows. `flatMapLatest` follows only the
                            // newest inner flow.
                            RemoteCacheQuery(storeProvider = fileStoreProvider)
                                .query(cacheKey)
                                .flatMapLatest { it }
                                .collect {
                                    // A file marks the message `Cached`. A null result sets it
                                    // back to `NotCached`.
                                    it.onSuccess { file ->
                                        if (file != null) {
                                            setCachedFile(message, file)
                                        } else {
                                            setDownloadState(message.id, CacheStatus.NotCached)
                                        }
                                    }.onFailure {
                                        // The failure is logged and recorded with the URL and
                                        // hash, then the message is marked `Failed`.
                                        AppLogger.error("Failed to cache file")
                                        metricsProvider.recordException(
                                            Exception("Failed to cache file"),
                                            mapOf(
                                                "fileUrl" to cacheKey.url, "hash" to cacheKey.hash
                                            ),
                                            "Failed to cache file"
                                        )
                                        setDownloadState(message.id, CacheStatus.Failed)
                                    }
                                }
                        }
                    }

                }
        }

    }


    /**
     * Sets up link previews for the URLs in a message's text, filling each one in as its data is
     * fetched.
     */
    private suspend fun loadLinkDataForMessage(message: Message) {
        when (message.message_type) {
            // Media, file and voice messages get no link previews.
            MessageType.Image, MessageType.Video, MessageType.File, MessageType.VoiceMemo -> return
            else -> {}
        }

        val urls = UrlParser.extractUrls(message.text)
        // There is one flow per URL, starting as null. A repeated URL shares a single entry,
        // because the URLs are map keys.
        val linkData = urls.associateWith { MutableStateFlow(null as LinkData?) }.toMutableMap()

        // The placeholder map is stored before any fetch, so every URL shows as loading at once.
        synchronized(downloadStates) {
            downloadStates.getOrPut(message.id) {
                MutableStateFlow(null)
            }
        }.update {
            it?.copy(
                linkMetadata = linkData
            ) ?: MessageMetadata(
                linkMetadata = linkData
            )
        }

        // The URLs are fetched one after another. A failed fetch leaves that URL's value null.
        linkData.forEach { (url, _) ->
            linkDataStoreProvider.fetchLinkData(url).getOrNull()?.let {
                // The map is looked up again, so the value is written only into the link map the
                // message holds at that moment.
                synchronized(downloadStates) { downloadStates[message.id] }?.value?.linkMetadata?.get(url)
                    ?.value = it
            }
        }
    }
}

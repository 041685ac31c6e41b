/*
 * A Hilt view model for a screen that previews media items and sends them to one or more channels.
 * The items come from saved state seeded by the navigation arguments, or, in ChannelMedia mode,
 * from the channel's image and video attachments, read once at construction. Each item gets an
 * entry in compressedFileData, and a job on the default dispatcher prepares its file.
 * updateMediaFile then stores the file, creates one preemptive message per channel for the chosen
 * quality, and publishes the result to the items list and uploadProgress. Sending loops over every
 * item and channel and completes the stored preemptive message for the selected quality, or posts
 * the file directly when the item has no entry. The screen reads uiState, which combines the
 * items, the selection, the settings and the channel members, debounced.
 */
package ws.loops.app.viewModel.mediaPreview

import app.colorpicker.InitialEditMode
import app.navigation.MediaEditScreenDestination
import routing.NavCommands
import concurrency.LongArgType
import app.media2.getTextWithMentions
import app.di.LoggedInComponentManager
import app.attachments.MediaUtils
import app.auth.DateUtils
import app.auth.DispatcherProvider
import app.navigation.args.MediaPreviewArgs
import app.navigation.args.PreviewMode
import app.navigation.args.createNavArgs
import app.navigation2.NavigationManager
import app.model2.FileAttachment
import app.coroutines.BaseActivityViewModel
import app.media4.FileUtilsProvider
import app.channel.ItemToShare
import app.channel.MediaType2
import app.sync.ActivityProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer

import android.content.Context
import android.net.Uri
import android.text.SpannedString

import com.bumptech.glide.c_2

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import dates.DateChecks

import files.readTextFile

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

import javax.inject.Inject

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel as CoroutineChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import logging.Logger

import metrics.AnalyticsEvent
import metrics.MetricsProvider

import options.SendOptions

import org.joda.time.DateTime

import state.MediaPreviewUiState

import util.getDisplayName
import util.toStateFlow

import ws.loops.app.R
import ws.loops.common.messaging.api.AttachmentProvider
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.model.Channel

/**
 * State that must survive recreation lives in the savedStateHandle keys "items", "isHdSelected",
 * "currentlyPlayingIndex" and "playedItemIndex". Every read and write of compressedFileData
 * happens inside synchronized on that map.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@HiltViewModel
class MediaPreviewViewModel @Inject constructor(
    @ApplicationContext context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    internal val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    internal val loggedInComponentManager: LoggedInComponentManager,
    internal val localExoPlayer: ExoPlayer,
    val contentProvider: ContentProvider,
    private val fileUtilsProvider: FileUtilsProvider,
    private val metricsProvider: MetricsProvider
) :
    BaseActivityViewModel(context, activityProvider, navigator) {
    /**
     * Written from outside. onImageEditButtonClick uses it directly as an index into mediaItems,
     * so it must be within range of the current list.
     */
    var currentPage: Int = 0

    internal val messageProvider: MessageProvider =
        loggedInComponentManager.messageProvider
    private val settings = loggedInComponentManager.sessionProvider.settingsFlow
    private val attachmentProvider = loggedInComponentManager.attachmentProvider
    /**
     * Added to the coroutine context of every file-preparation job and of the send job.
     */
    private val taskQueue = LongArgType(4)
    /**
     * Used both as the seed for the "items" saved-state flow and to find the first selected item.
     */
    private val initialItems: ArrayList<ItemToShare> =
        savedStateHandle.createNavArgs<MediaPreviewArgs>().initialItems
    val previewMode: PreviewMode =
        savedStateHandle.createNavArgs<MediaPreviewArgs>().previewMode
    val allowDelete: Boolean =
        savedStateHandle.createNavArgs<MediaPreviewArgs>().allowDelete

    /**
     * ChannelMedia mode reads only the first id, so an empty list throws there during
     * construction.
     */
    val channelIds = savedStateHandle.createNavArgs<MediaPreviewArgs>().channelIds
    val showHdOption: Boolean = savedStateHandle.createNavArgs<MediaPreviewArgs>().showHdOption

    private val cropChannel = CoroutineChannel<Any?>(capacity = CoroutineChannel.UNLIMITED)

    private val dismissChannel = CoroutineChannel<Any?>(capacity = CoroutineChannel.UNLIMITED)

    /**
     * Maps an item id to the prepared SD file's Uri. Once a key is present, updateMediaFile leaves
     * it alone unless handleKeyboard is true.
     */
    val uploadProgress = MutableStateFlow<Map<String, Uri?>>(emptyMap())

    /**
     * In ChannelMedia mode this is a standalone MutableStateFlow built once, so later writes to
     * savedStateHandle["items"] do not reach it. In every other mode it follows the "items" key.
     */
    val mediaItems: StateFlow<List<ItemToShare>> =
        when (previewMode) {
            PreviewMode.ChannelMedia -> MutableStateFlow(
                attachmentProvider
                    .fetchAttachments(
                        AttachmentProvider.AttachmentType.Media,
                        channelIds.first()
                    )
                    .getFiles().toList().mapNotNull { attachment ->
                        if (attachment is FileAttachment &&
                            (MediaUtils.isVideo(attachment) || MediaUtils.isImage(attachment))
                        ) {
                            // Blocks the constructing thread once per matching attachment. A
                            // failed lookup yields a null message, so data is null, senderName is
                            // "" and mediaTextLabel is null.
                            val message = runBlocking { messageProvider.getMessage(attachment.messageId) }.getOrElse { e ->
                                Logger.warn("failed to get media containing message ${attachment.messageId}", e)
                                null
                            }
                            ItemToShare(
                                id = attachment.id,
                                hash = attachment.fileHashId,
                                uri = attachment.getUrl(),
                                mediaType = when {
                                    // The filter above admits only videos and images, so the error
                                    // branch cannot be taken.
                                    MediaUtils.isVideo(attachment) -> MediaType2.Video
                                    MediaUtils.isImage(attachment) -> MediaType2.Image
                                    else -> error("unsupported attachment type")
                                },
                                data = message?.getTextWithMentions(context, settings.value, false),
                                aspectRatio = attachment.getAspectRatio(),
                                messageCreatedAt = attachment.createdAt,
                                senderName = message?.sender?.let { sender ->
                                    sender.getDisplayName(context, settings.value, false)
                                } ?: "",
                                mediaTextLabel = message?.createdAt?.toLocalDate()
                                    ?.let { date ->
                                        when {
                                            // Labels the message date relative to today.
                                            DateChecks.isToday(date) -> context.getString(
                                                R.string.TRM_MEDIA_CHANNEL_PREVIEW_TODAY
                                            )
                                            // A date counts as yesterday when adding one day to it
                                            // gives today.
                                            DateChecks.isToday(date.plusDays(1)) -> context.getString(
                                                R.string.TRM_MEDIA_CHANNEL_PREVIEW_YESTERDAY
                                            )
                                            // Dates in the current year omit the year; older ones
                                            // use the "MMMM dd, yyyy" pattern.
                                            date.year == DateUtils.today().year -> date.toString(
                                                "MMMM dd"
                                            )
                                            else -> date.toString("MMMM dd, yyyy")
                                        }
                                    },
                                loopId = attachment.loopId,
                                activityId = attachment.activityId,
                            )
                        } else {
                            null
                        }
                    }.also { items ->
                        if (items.isEmpty()) {
                            // With no usable media the screen pops itself while the view model is
                            // still being built; mediaItems then stays an empty list.
                            navigator.popBackStack()
                        }
                    }
            )

            PreviewMode.Preview, PreviewMode.Share, PreviewMode.ChannelPreview,
            PreviewMode.ActivityMedia -> savedStateHandle.getStateFlow("items", initialItems)
        }

    internal val loadMutex = Mutex()
    /**
     * Holds -1 when the first initial item is not in mediaItems, for example when ChannelMedia
     * found nothing. Throws if initialItems is empty.
     */
    val selectedIndex =
        MutableStateFlow(
            mediaItems.value.indexOfFirst { it.id == initialItems.first().id }
        )

    private val sendMutex = Mutex()

    val caption = MutableStateFlow("")

    private val captionRange =
        MutableStateFlow(0)

    /**
     * Overwritten by every updateHighlights call and read by buildSpannedText right after.
     */
    var highlightMap: Map<String, String> = emptyMap()

    internal val channelProvider: ChannelProvider =
        loggedInComponentManager.channelProvider

    /**
     * Holds SendOptions.DEFAULT until the preferences flow first emits.
     */
    val sendOptions = loggedInComponentManager.preferencesProvider.observePreferences()
        .mapLatest { preferences -> preferences.sendOptions }
        .toStateFlow(viewModelScope, SendOptions.DEFAULT)

    /**
     * Starts as an empty list. sendScheduledMessage reads its current value, so a send before the
     * first emission iterates over no channels.
     */
    private val channels = channelProvider.observeChannelsOf(channelIds)
        .toStateFlow(viewModelScope, emptyList())

    /** The loops, the known names and the dispatchers under the names the send jobs (SendMessagesToAllChannels) read. */
    internal val channelsFlow: StateFlow<List<Channel>> get() = channels
    internal val settingsFlow get() = settings
    internal val dispatchers get() = dispatcherProvider

    /**
     * For example, channels titled A and B give "A, B".
     */
    val channelTitle = channels
        .mapLatest { list -> list.joinToString(", ") { channel -> channel.getTitle(context) } }
        .toStateFlow(viewModelScope, "")

    /**
     * Members are concatenated per channel without removing duplicates, so someone in two channels
     * appears twice.
     */
    private val channelMembers = channels
        .mapLatest { list -> list.flatMap { channel -> channel.members } }
        .toStateFlow(viewModelScope, emptyList())

    /**
     * captionRange takes part only to trigger recomputation. With the 300 ms debounce, a burst of
     * changes produces one state, and the screen sees Empty until the first quiet period.
     */
    val uiState = combine(captionRange, mediaItems, selectedIndex, settings, channelMembers) { _, items, index, user, members ->
        MediaPreviewUiState(items = items, selectedIndex = index, currentUser = user, members = members)
    }
        .debounce(300.milliseconds)
        .toStateFlow(viewModelScope, MediaPreviewUiState.Empty)

    val isSending = MutableStateFlow(false)

    val downloadProgress = MutableStateFlow<Map<String, Float>>(emptyMap())

    val error =
        MutableStateFlow<String?>(null)

    val currentlyPlayingIndex = savedStateHandle.getStateFlow<Int?>("currentlyPlayingIndex", null)

    val playedItemIndex = savedStateHandle.getStateFlow<Int?>("playedItemIndex", null)

    val isHdSelected = savedStateHandle.getStateFlow("isHdSelected", false)

    private val pendingMessages: LinkedHashMap<String, Map<String, String>> = LinkedHashMap()

    // key is the media item id
    internal val compressedFileData: LinkedHashMap<String, CompressedFileData> = LinkedHashMap()

    /**
     * ChannelMedia prepares only the selected item. Preview and Share register every item at once
     * and also listen for crop results. The other modes prepare nothing here.
     */
    init {
        when (previewMode) {
            PreviewMode.ChannelMedia -> loadItemAt(selectedIndex.value)
            PreviewMode.Preview, PreviewMode.Share -> {
                loadItemAt(0)
                loadItems(
                    items = mediaItems.value,
                    force = isHdSelected.value,
                    handleKeyboard = false,
                )
                // A crop result replaces the selected item's uri. Removing its entry discards the
                // preemptive messages made for the old file, and loadItems with handleKeyboard
                // true rewrites the item and its upload progress from the new file.
                navigator.observeResult<String?>(
                    viewModelScope,
                    "PENDING_CROPPED_IMAGE_URI"
                ) { uri ->
                    val index = selectedIndex.value
                    val media = mediaItems.value.getOrNull(index)
                    if (uri != null && media != null) {
                        synchronized(compressedFileData) { compressedFileData.remove(media.id) }
                        val updatedMedia = media.copy(uri = uri.toString())
                        savedStateHandle["items"] = ArrayList(mediaItems.value).apply {
                            set(index, updatedMedia)
                        }
                        loadItems(listOf(updatedMedia), isHdSelected.value, true)
                    }
                }
            }
            PreviewMode.ActivityMedia, PreviewMode.ChannelPreview -> Unit
        }
    }

    fun updateHighlights(value: String) {
        // Recomputed from the current channel members and settings on every call.
        highlightMap = c_2.z(context, value, channelMembers.value, settings.value)
    }

    fun loadItemAt(index: Int) {
        // An index outside the list ends the job silently. The map stays locked while loadItems
        // runs, but that call only registers entries and launches jobs.
        viewModelScope.launch(dispatcherProvider.io) {
            // skip items whose files are already being prepared
            val item = mediaItems.value.getOrNull(index) ?: return@launch
            synchronized(compressedFileData) {
                if (!compressedFileData.containsKey(item.id)) {
                    loadItems(listOf(item), isHdSelected.value, false)
                }
            }
        }
    }

    /**
     * Entries are created synchronously before each job starts, so updateMediaFile's lookup finds
     * them unless something removes the entry in between. force set to true prepares the HD
     * variant. The Result from updateMediaFile is not inspected.
     */
    fun loadItems(items: List<ItemToShare>, force: Boolean, handleKeyboard: Boolean) {
        for (itemToShare in items) {
            synchronized(compressedFileData) {
                compressedFileData.getOrPut(itemToShare.id) { CompressedFileData() }
            }
            viewModelScope.launch(dispatcherProvider.default + taskQueue) {
                val file = fileUtilsProvider.prepareMediaFile(context, itemToShare, force)
                updateMediaFile(itemToShare.id, file, force, handleKeyboard)
            }
        }
    }

    /**
     * Maps each channel id to a preemptive message id, or to null when creating that message
     * failed. If fetching the channels fails, the map is empty.
     */
    private suspend fun createPreemptiveMessages(file: File): Map<String, String?> {
        val channelList = channelProvider.getChannels(channelIds).getOrElse { e ->
            Logger.error("failed to get channels for ids $channelIds", e)
            emptyList()
        }
        return channelList.associateBy({ channel -> channel.id }) { channel ->
            messageProvider.createPreemptiveMessage(channel, file, false).getOrElse { e ->
                Logger.error("failed to create preemptive message", e)
                null
            }
        }
    }

    fun buildSpannedText(value: String): SpannedString {
        // Must run first so highlightMap matches value.
        updateHighlights(value)
        return c_2.O(context, value, highlightMap)
    }

    fun handleUris(uriList: List<Uri>) {
        // Uris that cannot be converted are dropped. If none convert, neither the list nor any
        // preparation changes.
        viewModelScope.launch(dispatcherProvider.default) {
            val items = uriList.mapNotNull { uri -> fileUtilsProvider.toItemToShare(context, uri) }
            if (items.isNotEmpty()) {
                savedStateHandle["items"] = ArrayList(mediaItems.value + items)
                loadItems(items, isHdSelected.value, false)
            }
        }
    }

    /**
     * Failures are caught by runCatching, including a missing entry, a failed text read or channel
     * errors.
     */
    private suspend fun updateMediaFile(
        id: String,
        file: File,
        force: Boolean,
        handleKeyboard: Boolean
    ): Result<Unit> = runCatching {
        val compressedData = checkNotNull(synchronized(compressedFileData) { compressedFileData[id] }) {
            "compressedFileData is unexpectedly null for key $id"
        }
        // Progress is set to 1f, meaning complete, as soon as the file exists.
        downloadProgress.update {
            it.toMutableMap().apply {
                put(id, 1f)
            }
        }
        // Each call replaces the whole message map for its quality.
        if (force) {
            compressedData.hd = createPreemptiveMessages(file)
        } else {
            compressedData.sd = createPreemptiveMessages(file)
        }

        // An HD file is only stored; the items list and uploadProgress are updated from SD files
        // alone.
        if (force) {
            compressedData.hdFile.update {
                file
            }
            return@runCatching
        }
        compressedData.sdFile.update {
            file
        }
        // The item is rewritten only on an explicit request or when it has no data yet. loadMutex
        // serializes this read-modify-write of the list between concurrent preparation jobs.
        if (handleKeyboard || mediaItems.value.any { it.id == id && it.data == null }) {
            loadMutex.withLock {
                val items = mediaItems.value.toMutableList()
                val index = items.indexOfFirst { item -> item.id == id }
                if (index != -1) {
                    items[index] = items[index].copy(
                        uri = Uri.fromFile(file).toString(),
                        data = readTextFile(file).getOrThrow()
                    )
                }
                // Written even when the id is no longer in the list, in which case the list is
                // unchanged.
                savedStateHandle["items"] = items
            }
        }
        // Without handleKeyboard, an item already in uploadProgress keeps its first Uri.
        if (!handleKeyboard && uploadProgress.value.containsKey(id)) {
            return@runCatching
        }
        uploadProgress.update {
            it.toMutableMap().apply {
                put(id, Uri.fromFile(file))
            }
        }
    }

    /**
     * A null sendAt sends immediately; only scheduled sends are reported as a metric. The items
     * are snapshotted before the job starts.
     */
    fun sendScheduledMessage(
        sendAt: DateTime?
    ) {
        if (sendAt != null) {
            metricsProvider.reportMetric(AnalyticsEvent.ChatScreenSendScheduledMessage, null)
        }
        if (isSending.value) return
        isSending.update { true }
        val items = mediaItems.value
        viewModelScope.launch(dispatcherProvider.default + taskQueue) {
            val channelList = channels.value
            var failed = false
            for (item in items) {
                val data = synchronized(compressedFileData) { compressedFileData[item.id] }
                // An item whose file for the selected quality is not ready yet is skipped without
                // any error.
                val file = if (isHdSelected.value) data?.hdFile?.value else data?.sdFile?.value
                if (file != null) {
                    // A failure on one channel is recorded and does not stop the others.
                    channelList.forEach { channel ->
                        sendMediaMessage(item, channel, file, sendAt).onFailure { e ->
                            Logger.error("failed to send media message", e)
                            // Only the last failure message remains in error.
                            error.value = e.message ?: e.toString()
                            failed = true
                        }
                    }
                }
            }
            // The flag is cleared either way; the screen closes only when every send succeeded.
            isSending.value = false
            if (!failed) {
                navigator.popBackStack()
            }
        }
    }

    /**
     * The item's text is turned into the message text and a mention list for this channel's
     * members.
     */
    internal suspend fun sendMediaMessage(
        item: ItemToShare,
        channel: Channel,
        mediaFile: File,
        sendAt: DateTime?,
    ): Result<Unit> = runCatching {
        val (text, mentions) = c_2.M(context, item.text ?: "", channel.members, settings.value)
        val compressedData = synchronized(compressedFileData) { compressedFileData[item.id] }
        // An item with no entry is posted directly with the given file.
        if (compressedData == null) {
            messageProvider.postMessage(
                channel,
                text,
                mediaFile,
                mentions = mentions,
                sendAt = sendAt
            ).getOrThrow()
            return@runCatching
        }
        val messages = if (isHdSelected.value) compressedData.hd else compressedData.sd
        // With no preemptive message for this channel, the call succeeds without sending anything.
        val messageId = messages[channel.id] ?: return@runCatching
        messageProvider.sendPreemptiveMessage(messageId, channel, mediaFile, text, sendAt, mentions).getOrThrow()
        // drop the preemptive messages prepared for the other quality
        val unusedMessageIds = if (isHdSelected.value) compressedData.sd.values else compressedData.hd.values
        // A failed deletion throws, so the result is a failure even though the message was already
        // sent.
        for (unusedId in unusedMessageIds) {
            if (unusedId != null) {
                messageProvider.deleteMessage(unusedId).getOrThrow()
            }
        }
        // After sending, the other quality's map is cleared and this channel is removed from the
        // current one. For example, hd {a: m1, b: m2} sent to a leaves hd {b: m2} and sd empty, so
        // a repeat send to a returns at the lookup above.
        if (isHdSelected.value) {
            compressedData.sd = emptyMap()
            compressedData.hd = compressedData.hd - channel.id
        } else {
            compressedData.hd = emptyMap()
            compressedData.sd = compressedData.sd - channel.id
        }
    }

    override fun onCleared() {
        // Releases the player shared by the video previews when the view model is destroyed.
        localExoPlayer.release()
    }

    /**
     * The quality chosen in the media quality sheet (its result): stored, kept as the send preference, and the items
     * prepared in it (HD: their own files).
     */
    fun setHdSelected(selected: Boolean) {
        // Choosing the current quality again does nothing. Otherwise every item is prepared again
        // in the new quality.
        if (selected == isHdSelected.value) return
        savedStateHandle["isHdSelected"] = selected
        loggedInComponentManager.preferencesProvider.setHd(selected)
        loadItems(mediaItems.value, selected, false)
    }

    /**
     * Toggles playback by index. With nothing playing, tapping 2 sets both indices to 2. Tapping 2
     * again stops it but keeps playedItemIndex at 2. Tapping 3 while 2 plays clears
     * playedItemIndex and starts 3.
     */
    fun onVideoClick2(index: Int) {
        Logger.debug("onVideoClick($index)")
        val current = currentlyPlayingIndex.value
        if (current == null) {
            savedStateHandle["currentlyPlayingIndex"] = index
            savedStateHandle["playedItemIndex"] = index
        } else if (current == index) {
            savedStateHandle["currentlyPlayingIndex"] = null
        } else {
            savedStateHandle["playedItemIndex"] = null
            savedStateHandle["currentlyPlayingIndex"] = index
        }
    }

    /** The edit action (ImageEditActionBar's edit button): the item on the current page opens in the media edit screen. */
    fun onImageEditButtonClick(initialEditMode: InitialEditMode) {
        // Throws IndexOutOfBoundsException if currentPage is outside the current list.
        val item = mediaItems.value[currentPage]
        navigator.navigate(NavCommands.fromRoute(MediaEditScreenDestination.route(item, initialEditMode)))
    }
}

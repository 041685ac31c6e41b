/*
 * Shows the file attachments of one channel, named by the screen's navigation arguments, loaded a
 * page at a time going back in time. The init block starts the first page load and a long-running
 * AwaitFilesFlow on the default dispatcher, both of which get this view model. The view model
 * holds the shared state they use: loaded items, selection, loading flag and an unlimited event
 * channel that the screen reads. Taps either open a file from the file store or change the
 * selection. The selection menu acts on the first selected item and then clears the selection.
 */
package ws.loops.app.viewModel.files

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.channel.MediaAttachment
import app.coroutines.BaseActivityViewModel
import app.sync.ActivityProvider
import app.di.LoggedInComponentManager
import app.files.AwaitFilesFlow
import app.files.FilesEvent
import app.files.LoadNextFilesPage
import app.files.LoadingState
import app.files.NoFilesState
import app.chat.menu.ChatMessageMenuItems
import app.chat.menu.MenuItem
import app.chat.menu.MessageMenuItems
import app.attachments.openFile
import com.bumptech.glide.d_2
import logging2.AppLogger
import ws.loops.common.messaging.api.CacheProvider
import flows.scopedIn
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.navigation2.NavigationManager
import org.joda.time.DateTime
import app.auth.DispatcherProvider
import app.auth.TokenManager
import app.navigation.args.AtomArguments
import app.ui.ChannelUiHelpers
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.FileStoreProvider

// create UI and Events for Files
class FilesViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val firebaseToken: TokenManager,
    private val fileContentProvider: ContentProvider,
    internal val fileStoreProvider: FileStoreProvider

) : BaseActivityViewModel(context, activityProvider, navigator) {
    internal val messageProvider = loggedInComponentManager.messageProvider()
    internal val channelProvider = loggedInComponentManager.channelProvider()
    internal val attachmentProvider = loggedInComponentManager.attachmentProvider()

    /**
     * Read once from the navigation arguments, so the screen stays bound to this channel for the
     * view model's whole life.
     */
    internal val channelId: String = ChannelUiHelpers.navArgs(AtomArguments::class.java, savedStateHandle).channelId

    internal val filesFlow = channelProvider.observeChannel(channelId)
        .scopedIn(viewModelScope, null)

    /**
     * The channel is unlimited, so trySend is not refused for lack of room, and its results are
     * not checked anywhere below.
     */
    internal val events = Channel<FilesEvent?>(Channel.UNLIMITED)
    val selectedFileIds = MutableStateFlow<ImmutableSet<String>>(persistentSetOf())
    val isLoading = MutableStateFlow(false)
    internal val messageItems = MutableStateFlow<ImmutableList<MediaAttachment>>(persistentListOf())
    private val currentUser = loggedInComponentManager.sessionManager().currentUser

    fun clearSelection() {
        selectedFileIds.update { persistentSetOf() }
        // NoFilesState tells the screen that nothing is selected, which matches the empty set just
        // set.
        events.trySend(NoFilesState.instance)
    }

    init {
        // This runs while messageItems is still empty, so the first page starts from the latest
        // possible time.
        loadMessagesBefore()
        viewModelScope.launch(dispatcherProvider.Default) {
            AwaitFilesFlow(this@FilesViewModel).run()
        }
    }


    private fun loadMessagesBefore() {
        isLoading.update { true }
        // The last loaded item's createdAt is where the next page starts.
        val lastHistoryItem = messageItems.value.lastOrNull()

        // With nothing loaded, Long.MAX_VALUE milliseconds is a time later than any real
        // timestamp, so nothing is cut off.
        val start = lastHistoryItem?.createdAt ?: DateTime(Long.MAX_VALUE)


        // Page loading runs on the IO dispatcher; isLoading is set true before the launch and is
        // not cleared in this method.
        viewModelScope.launch(dispatcherProvider.io) {
            LoadNextFilesPage(this@FilesViewModel, start).run()
        }}

    fun toggleSelectedId(id: String) {

        // Builds a new persistent set instead of changing the old one, so collectors of the state
        // flow see a new value.
        selectedFileIds.update {

            val newSelectedFileIds = it.toMutableSet().apply {

                if (contains(id)) {

                    remove(id)

                } else {

                    add(id)

                }

            }

            newSelectedFileIds.toPersistentSet()

        }

        // A selection that becomes empty sends NoFilesState, and one that stays non-empty sends
        // LoadingState. For example, toggling "x" into {} gives {"x"} and LoadingState, and
        // toggling it again gives {} and NoFilesState.
        if (selectedFileIds.value.isEmpty()) {

            events.trySend(NoFilesState.instance)

        } else {

            events.trySend(LoadingState.instance)

        }

    }



    /** The list came near its end: the page before the last loaded row is loaded. */
    fun loadMore() {
        loadMessagesBefore()
    }

    /** A tap opens the file, or, while files are selected, adds it to the selection or takes it out. */
    fun onFileItemClick(item: MediaAttachment) {
        // An empty selection means the screen is not in selection mode, so a tap opens the file
        // instead of selecting it.
        if (selectedFileIds.value.isEmpty()) {
            openFromStore(item)
        } else {
            toggleSelectedId(item.attachmentId)
        }
    }

    /** A long press adds the file to the selection or takes it out. */
    fun onFileItemLongClick(item: MediaAttachment) {
        toggleSelectedId(item.attachmentId)
    }

    /**
     * The selection's menu: reply and view in chat hand the selected file to the screen, share offers it to other apps;
     * each ends the selection.
     */
    fun onMenuItemClick(menuItem: MenuItem) {
        // Uses the first item in list order whose id is selected, so with several selected only
        // that one is acted on. If none matches, it returns early and keeps the selection.
        val selected = messageItems.value.firstOrNull { it.attachmentId in selectedFileIds.value } ?: return
        when (menuItem) {
            MessageMenuItems.reply -> {
                clearSelection()
                events.trySend(FilesEvent.ReplyToFile(selected))
            }
            ChatMessageMenuItems.viewInChat -> {
                clearSelection()
                events.trySend(FilesEvent.ViewFileInChat(selected))
            }
            ChatMessageMenuItems.share -> {
                clearSelection()
                viewModelScope.launch(dispatcherProvider.io) {
                    // The cache key is built from the icon URL, file URL and MIME type, the same
                    // key that openFromStore uses. The selection is already cleared before this
                    // read.
                    fileStoreProvider.readEntry(CacheProvider.CacheKey(selected.iconUrl, selected.url, selected.mimeType))
                        .onSuccess { file -> withContext(Dispatchers.Main) { activityProvider.activity?.let { d_2.P0(it, file) } } }
                        .onFailure { AppLogger.logger.error("failed to get file from cache", it) }
                }
            }
            else -> AppLogger.logger.debug("files menu: ${menuItem.titleRes} is not handled")
        }
    }

    /** Opens the file from the file store (downloaded once when missing) in the app that views its kind (on the main thread: it may toast). */
    private fun openFromStore(item: MediaAttachment) {
        // The loading flag covers the whole store read and is cleared after it whether the read
        // succeeds or fails. If no activity is present, nothing opens.
        isLoading.update { true }
        viewModelScope.launch(dispatcherProvider.io) {
            fileStoreProvider.readEntry(CacheProvider.CacheKey(item.iconUrl, item.url, item.mimeType))
                .onSuccess { file -> withContext(Dispatchers.Main) { activityProvider.activity?.let { openFile(file.path, it) } } }
                .onFailure { AppLogger.logger.error("failed to get file from cache", it) }
            isLoading.update { false }
        }
    }

    fun getNextPage() = loadMore()

    fun clearItemSelection() = clearSelection()
}

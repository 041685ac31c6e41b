/*
 * Backs a screen that lists files, filtered by sender, channel and file extension, with the filter
 * state held in the SavedStateHandle so it survives process death. The searched user and channel
 * ids drive the attachment search. The search result, the chosen extensions and the current user
 * are combined into the filtered files, which become the rows and the loading flag. Back presses,
 * selection toggles and search clearing write those keys back. They set the bottom-sheet mode from
 * two facts: whether a user or channel search is active, and whether any file is selected.
 */
package ws.loops.app.viewModel.files

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model2.FileAttachment
import app.coroutines.BaseActivityViewModel
import app.sync.ActivityProvider
import app.di.LoggedInComponentManager
import flows.scopedIn
import java.io.File
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import logging2.AppLogger
import app.navigation2.NavigationManager
import app.auth.DispatcherProvider
import app.auth.TokenManager
import sheets.FilterSheet
import app.attachments.TimelineBuilder
import app.collections.ItemList
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.FileStoreProvider

class FilesSummaryViewModel(
    context: Context,
    val savedState: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val firebaseToken: TokenManager,
    private val fileContentProvider: ContentProvider,
    val fileStoreProvider: FileStoreProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {


    internal val attachmentProvider = loggedInComponentManager.attachmentProvider()
    internal val messageProvider = loggedInComponentManager.messageProvider()
    internal val channelProvider = loggedInComponentManager.channelProvider()

    internal val userSession = loggedInComponentManager.getUserProvider()
    /**
     * The current user is one of the three inputs of filteredFiles, so a change of user reloads
     * the filtered files.
     */
    private val currentUser = loggedInComponentManager.sessionManager().currentUser

    /**
     * Read directly by filteredFiles; the empty-list default means no extension filter has been
     * chosen yet.
     */
    internal val selectedExtensions =
        savedState.getStateFlow("SELECTED_FILE_EXTENSIONS", emptyList<String>())

    private val searchedUserId = savedState.getStateFlow<String?>("SEARCHED_USER_ID", null)
    private val searchedChannelId =
        savedState.getStateFlow<String?>("SEARCHED_CHANNEL_ID", null)

    /**
     * flatMapLatest drops the previous user's flow when the id changes, and a null id emits null
     * instead of looking up a user.
     */
    internal val searchedUserFlow =
        searchedUserId.flatMapLatest { userId -> userId?.let(userSession::getPublicUser) ?: flowOf(null) }
            .scopedIn(viewModelScope, null)

    internal val searchedChannelFlow =
        searchedChannelId.flatMapLatest { channelId -> channelId?.let(channelProvider::observeChannel) ?: flowOf(null) }
            .scopedIn(viewModelScope, null)

    internal val fileSearchResults = loggedInComponentManager.searchProvider().availableFileTypes()
        .mapLatest { it.toPersistentSet() }
        .scopedIn(viewModelScope, persistentSetOf())

    internal val extensionFilters = selectedExtensions
        .mapLatest { it.toPersistentList() }
        .scopedIn(viewModelScope, persistentListOf())

    internal val selectedIds =
        savedState.getStateFlow("SELECTED_IDS", emptySet<String>())

    internal val selectedFiles = selectedIds
        .mapLatest { it.toPersistentSet() }
        .scopedIn(viewModelScope, persistentSetOf())

    /**
     * Either id changing restarts the search, and flatMapLatest cancels the search for the old
     * pair; the value stays null until the first search result arrives.
     */
    internal val searchQuery = combine(
        searchedUserId,
        searchedChannelId,
    ) { userId, channelId -> Pair(userId, channelId) }
        .flatMapLatest { (userId, channelId) -> attachmentProvider.searchFiles(userId, channelId) }
        .scopedIn(viewModelScope, null)

    private val limitedQuery = searchQuery
        .map { it?.toPersistentList() ?: persistentListOf() }
        .scopedIn(viewModelScope, persistentListOf())

    private val bottomSheetMode =
        savedState.getStateFlow("BOTTOM_SHEET_MODE", FilterSheet.Filters)


    /**
     * Stays null while searchQuery is still null, which isLoadingFiles reads as loading. Any new
     * search result, extension choice or user reruns loadFiles on the whole result.
     */
    val filteredFiles = combine(searchQuery, selectedExtensions, currentUser) { files, extensions, user ->

        files?.loadFiles(context, extensions, user, dispatcherProvider)
    }
        .scopedIn(viewModelScope, null)

    // Tries the cache first and falls back to the file store.
    suspend fun fetchFile(attachment: FileAttachment): File? {
        // The cache key is built from the attachment's id, name and MIME type, and both lookups
        // below use the same key.
        val key = CacheProvider.CacheKey(attachment.id, attachment.name, attachment.mimeType)
        val file = fileStoreProvider.removeEntry(key)
        // A successful removeEntry ends the lookup with its value; readEntry is tried only when
        // removeEntry fails.
        return if (file.isSuccess) {
            file.getOrNull()
        } else {
            AppLogger.d("failed to get file from cache")
            val cacheFile =
                fileStoreProvider.readEntry(key)
            // When both lookups fail, the attempt is only logged and the caller gets null, so
            // callers must handle a missing file.
            if (cacheFile.isSuccess) {
                cacheFile.getOrNull()
            } else {
                AppLogger.d("failed to get file")
                null
            }
        }
    }

    fun resetSelection() {
        // This checks the channel id, not the observed channel, so a channel id whose flow has not
        // emitted yet still counts as a channel search.
        if (searchedUserId.value == null && searchedChannelId.value == null)
            setBottomSheetMode(FilterSheet.Filters)
        else setBottomSheetMode(FilterSheet.Nothing)
        // The selection is cleared after the sheet mode is chosen, so the mode depends only on the
        // search state.
        savedState.set("SELECTED_IDS", emptySet<String>())
    }

    fun handleBack() {
        // Back undoes one layer per press: first the selection, then an active search, and only
        // then it leaves the screen.
        if (selectedIds.value.isEmpty()) {
            if (searchedChannelId.value != null || searchedUserId.value != null) {
                clearSearch()
            } else {
                navigateBack()
            }
        } else {
            resetSelection()
        }
    }

    fun clearSearch() {
        savedState.set<String>("SEARCHED_CHANNEL_ID", null)
        savedState.set<String>("SEARCHED_USER_ID", null)
        // SavedStateHandle.set updates the key's state flow at once, so the check below sees both
        // ids as null. The mode therefore ends as Filters.
        setBottomSheetMode(FilterSheet.Nothing)
        if (searchedUserId.value == null && searchedChannelId.value == null)
            setBottomSheetMode(FilterSheet.Filters)
        else setBottomSheetMode(FilterSheet.Nothing)
    }

    fun setBottomSheetMode(mode: FilterSheet) {
        savedState.set("BOTTOM_SHEET_MODE", mode)
    }

    fun toggleSelectedId(id: String) {
        // Works on a copy of the current set, so one call adds an absent id or removes a present
        // one.
        val newValue = selectedIds.value.toMutableSet().apply {
            if (contains(id)) remove(id) else add(id)
        }
        savedState.set("SELECTED_IDS", newValue)
        // selectedIds already holds the new set here, because set updates its flow at once.
        // Without a search, the mode is Filters when the set is empty and Actions otherwise; with
        // a search, it is Nothing or Actions. For example, selecting "a" with no search goes from
        // {} to {"a"} and shows Actions, and tapping "a" again returns to {} and shows Filters.
        if (searchedUserId.value == null && searchedChannelId.value == null){
            if(selectedIds.value == emptySet<String>()) setBottomSheetMode(FilterSheet.Filters)
            else setBottomSheetMode(FilterSheet.Actions)
        }
        else{
            if(selectedIds.value == emptySet<String>()) setBottomSheetMode(FilterSheet.Nothing)
            else setBottomSheetMode(FilterSheet.Actions)
        }
    }

    /** The summary's rows: the filtered files as file rows. */
    internal val fileRows = filteredFiles
        .map { files -> ItemList(files?.let { TimelineBuilder.buildTimelineItems(it, context, fileStoreProvider, null, channelProvider) }.orEmpty()) }
        .scopedIn(viewModelScope, ItemList(emptyList()))

    /** Whether the files are still being searched (no result yet). */
    internal val isLoadingFiles = filteredFiles.map { it == null }.scopedIn(viewModelScope, true)

    /** The kinds to filter by, and the chosen ones, as the filter row lists them. */
    internal val fileTypeOptions = fileSearchResults.map { ItemList(it.toList()) }.scopedIn(viewModelScope, ItemList(emptyList()))
    /**
     * The chosen extensions, in the order they were saved, wrapped for the filter row.
     */
    internal val selectedFileTypes = extensionFilters.map { ItemList(it) }.scopedIn(viewModelScope, ItemList(emptyList()))

    /** The searched sender's name by their id, for the active filters row. */
    internal val looperNames = searchedUserFlow.map { user -> user?.let { mapOf(it.id to it.name) }.orEmpty() }
        .scopedIn(viewModelScope, emptyMap())

    fun onBackPress() = handleBack()

    /** The active loop and sender search is dropped. */
    fun onFilterDismiss() = clearSearch()

    fun showSheet(mode: FilterSheet) = setBottomSheetMode(mode)
}

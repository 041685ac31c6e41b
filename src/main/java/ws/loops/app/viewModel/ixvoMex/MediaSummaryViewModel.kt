/*
 * Runs a media browsing screen whose selection, bottom sheet mode and sender and loop search ids
 * all live in the SavedStateHandle, so every action writes through the handle and the exposed
 * state flows follow. Three searches combine the two searched ids and fetch again for their
 * attachment type whenever either id changes, keeping only FileAttachment entries. Each action
 * that changes the selection or search also picks the sheet mode: Actions while items are
 * selected, Nothing while a search is active, and Filters otherwise. Back undoes the selection
 * first, then the search, and only then leaves the screen.
 */
package ws.loops.app.viewModel.ixvoMex

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DispatcherProvider
import app.auth.TokenManager
import app.channel.MessageDto
import app.coroutines.ViewModelBase
import app.di.LoggedInComponentManager
import app.model2.FileAttachment
import app.navigation.MediaDetailsRoute
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import flows.scopedIn
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import sheets.FilterSheet
import ws.loops.common.messaging.api.AttachmentProvider
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.ContentProvider

class MediaSummaryViewModel(
    context: Context,
    internal val savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,
    val firebaseToken: TokenManager,
    private val fileContentProvider: ContentProvider
) : ViewModelBase(context, activityProvider, navigator) {

    val channelProvider: ChannelProvider = loggedInComponentManager.getChannelProvider()
    val attachmentProvider = loggedInComponentManager.getAttachmentProvider()
    val messageProvider = loggedInComponentManager.getMessageProvider()
    private val uploadManager = loggedInComponentManager.getOutboxProvider()
    private val attachmentSearch = loggedInComponentManager.attachmentProvider()

    /**
     * Starts empty. resetSelection, toggleSelectedId and onClearAllFiltersClick write it, and it
     * is the set that decides whether taps toggle items or open them.
     */
    val selectedIds: StateFlow<Set<String>> = savedStateHandle.getStateFlow(
        "SELECTED_IDS",
        emptySet<String>()
    )

    /**
     * mapLatest drops an unfinished conversion when a newer set arrives; the result starts as an
     * empty persistent set.
     */
    val selectedItems = selectedIds.mapLatest { it.toPersistentSet() }.scopedIn(
        viewModelScope,
        persistentSetOf()
    )

    /**
     * When nothing has been stored yet, the sheet opens in Filters mode.
     */
    val bottomSheetMode: StateFlow<FilterSheet> = savedStateHandle.getStateFlow(
        "BOTTOM_SHEET_MODE",
        FilterSheet.Filters
    )

    /**
     * A null id means no sender filter. A non-null id is passed to the attachment search and to
     * the public user lookup.
     */
    val searchedUserId: StateFlow<String?> = savedStateHandle.getStateFlow<String?>(
        "SEARCHED_USER_ID",
        null
    )

    val searchedChannelId: StateFlow<String?> = savedStateHandle.getStateFlow<String?>(
        "SEARCHED_CHANNEL_ID",
        null
    )

    /**
     * Despite its name, this holds the Media-type search over both the sender and loop ids. It is
     * null before the first result arrives, and it is the only list that onMediaItemClick and
     * findSelectedItemName search.
     */
    internal val userSearchResults: StateFlow<List<MessageDto>?> = searchMedia(
        AttachmentProvider.AttachmentType.Media
    ).scopedIn(
        viewModelScope,
        null
    )

    internal val channelSearchResults = searchMedia(
        AttachmentProvider.AttachmentType.Image
    ).scopedIn(
        viewModelScope,
        null
    )

    internal val contentSearchResults = searchMedia(
        AttachmentProvider.AttachmentType.Video
    ).scopedIn(
        viewModelScope,
        null
    )

    /**
     * Filled from the private organization provider's organization details, turned into a
     * persistent set, and empty until the first emission.
     */
    val recentAttachments = loggedInComponentManager.getPrivateOrganizationProvider().getOrganizationDetails()
        .mapLatest { it.toPersistentSet() }.scopedIn(
        viewModelScope,
        persistentSetOf()
    )

    val currentUser = loggedInComponentManager.sessionManager().currentUser

    /**
     * flatMapLatest drops the previous user's flow when the id changes. With no id the result is a
     * single null, so clearing the search also clears the profile shown.
     */
    internal val userSearchQuery = searchedUserId.flatMapLatest { userId ->
        userId?.let(loggedInComponentManager.getUserProvider()::getPublicUser) ?: flowOf(null)
    }.scopedIn(
        viewModelScope,
        null
    )

    /**
     * Follows the same switching rule as userSearchQuery, but watches the searched channel through
     * channelProvider.
     */
    internal val channelSearchQuery = searchedChannelId.flatMapLatest { channelId ->
        channelId?.let(channelProvider::observeChannel) ?: flowOf(null)
    }.scopedIn(
        viewModelScope,
        null
    )

    fun resetSelection() {
        // The sheet mode is chosen before the selection is cleared. A present user search or
        // channel search hides the sheet; otherwise Filters is shown.
        if (searchedUserId.value != null || searchedChannelId.value != null) {
            setBottomSheetMode(FilterSheet.Nothing)
        } else {
            setBottomSheetMode(FilterSheet.Filters)
        }
        savedStateHandle["SELECTED_IDS"] = emptySet<String>()
    }

    /**
     * Order of precedence: with items selected and a search active, the first back clears only the
     * selection, the second clears the search, and the third navigates away.
     */
    fun handleBack() {
        if (selectedIds.value.isNotEmpty()) {
            resetSelection()
        } else if (searchedChannelId.value != null || searchedUserId.value != null) {
            clearSearch()
        } else {
            navigateBack()
        }
    }

    /**
     * SavedStateHandle updates its state flows when a key is set, so after both ids are cleared
     * the check below reads null for both and the sheet goes to Filters.
     */
    fun clearSearch() {
        savedStateHandle["SEARCHED_CHANNEL_ID"] = null
        savedStateHandle["SEARCHED_USER_ID"] = null
        if (searchedUserId.value != null || searchedChannelId.value != null) {
            setBottomSheetMode(FilterSheet.Nothing)
        } else {
            setBottomSheetMode(FilterSheet.Filters)
        }
    }

    /**
     * Stored in the handle, so the mode survives recreation along with the selection and the
     * search.
     */
    fun setBottomSheetMode(mode: FilterSheet) {
        savedStateHandle["BOTTOM_SHEET_MODE"] = mode
    }

    /**
     * Toggle example: with {a} selected, toggling a leaves an empty set, giving Nothing during a
     * search and Filters otherwise; toggling b gives {a, b} and Actions.
     */
    fun toggleSelectedId(id: String) {
        val newSet = selectedIds.value.toMutableSet()
        if (newSet.contains(id)) {
            newSet.remove(id)
        } else {
            newSet.add(id)
        }
        savedStateHandle["SELECTED_IDS"] = newSet
        if (searchedUserId.value != null || searchedChannelId.value != null) {
            // This reads the set written just above, because the handle updates selectedIds when
            // SELECTED_IDS is set.
            if (selectedIds.value.isEmpty()) {
                setBottomSheetMode(FilterSheet.Nothing)
            } else {
                setBottomSheetMode(FilterSheet.Actions)
            }
        } else {
            if (selectedIds.value.isEmpty()) {
                setBottomSheetMode(FilterSheet.Filters)
            } else {
                setBottomSheetMode(FilterSheet.Actions)
            }
        }
    }

    /**
     * The session's attachments of [type] (images and videos, images, or videos: the attachment store's kinds in the
     * order of the three searches) of the searched sender and loop, each when set, newest first.
     */
    private fun searchMedia(type: AttachmentProvider.AttachmentType): Flow<List<MessageDto>> =
        combine(searchedUserId, searchedChannelId) { userId, channelId -> userId to channelId }
            .flatMapLatest { (userId, channelId) -> attachmentSearch.fetchAttachments(type, channelId, userId).observe(null) }
            .map { it.filterIsInstance<FileAttachment>() }

    /** Back (the top bar's and the device's; MediaSummaryActionReference's kinds 0 and 1). */
    fun onBackPress() = handleBack()

    /** The active loop and sender search is dropped (MediaSummaryActionReference's kind 2). */
    fun onFilterDismiss() = clearSearch()

    /** The selection and both searches are dropped, and the filters show (MediaSummaryActionReference's kind 3). */
    fun onClearAllFiltersClick() {
        savedStateHandle["SELECTED_IDS"] = emptySet<String>()
        savedStateHandle["SEARCHED_CHANNEL_ID"] = null
        savedStateHandle["SEARCHED_USER_ID"] = null
        setBottomSheetMode(FilterSheet.Filters)
    }

    /**
     * While a selection is active a tap toggles the item; otherwise it opens the item's details, when the item is
     * among the loaded results (MediaSummaryItemReference's kind 1).
     */
    fun onMediaItemClick(itemId: String) {
        if (selectedIds.value.isNotEmpty()) {
            toggleSelectedId(itemId)
        } else {
            // A tap on an id that is not among the Media results, or made before any results have
            // loaded, does nothing.
            val item = userSearchResults.value?.firstOrNull { it.id == itemId } ?: return
            navigator.navigate(
                MediaDetailsRoute.createRoute(
                    channelId = item.channelId,
                    mediaUrl = item.url,
                    mimeType = item.mimeType,
                    fileName = item.name,
                    ratio = item.aspectRatio,
                )
            )
        }
    }

    /** A long press toggles the item in the selection (MediaSummaryItemReference's kind 2). */
    fun onMediaItemLongClick(itemId: String) = toggleSelectedId(itemId)

    companion object {
        // Precondition: the selection must not be empty, because first() throws on an empty set.
        // Returns the messageId of the selected Media result, or null when that id is not among
        // the loaded results.
        fun findSelectedItemName(model: MediaSummaryViewModel): String? {
            val user = model.userSearchResults.value?.firstOrNull {
                it.id == model.selectedIds.value.first()
            }
            return user?.messageId
        }
    }
}

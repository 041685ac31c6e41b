package ws.loops.app.viewModel.ixvoMex

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DispatcherProvider
import app.auth.TokenManager
import app.calendar.meeting.SuspendBranch
import app.channel.MessageDto
import app.coroutines.ViewModelBase
import app.di.LoggedInComponentManager
import app.ixvomex.ChannelSetToListSuspend
import app.ixvomex.SearchSuspend
import app.ixvomex.SetToListSuspend
import app.ixvomex.SuspendFunctionDispatcher
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.ui.util2.combine
import app.ui.util2.createTransformedFlow
import app.ui.util2.launchScoped
import bottomsheet.FilterSheet
import flows.stateIn
import kotlinx.coroutines.flow.StateFlow
import util.SubscriptionTimeout
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.ContentProvider

class IxvoMexViewModel(
    context: Context,
    private val savedStateHandle: SavedStateHandle,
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

    /**
     * The selection, sheet mode and search ids all live in the saved state, so they survive
     * process recreation. Writes go through the same key strings, and these flows follow them.
     */
    val selectedIds: StateFlow<Set<String>> = savedStateHandle.getStateFlow(
        "SELECTED_IDS",
        emptySet<String>()
    )

    val selectedItems = launchScoped(
        ChannelSetToListSuspend(2, null),
        selectedIds
    ).stateIn(
        viewModelScope,
        SubscriptionTimeout.EMPTY
    )

    val bottomSheetMode: StateFlow<FilterSheet> = savedStateHandle.getStateFlow(
        "BOTTOM_SHEET_MODE",
        FilterSheet.Filters
    )

    val searchedUserId: StateFlow<String?> = savedStateHandle.getStateFlow<String?>(
        "SEARCHED_USER_ID",
        null
    )

    val searchedChannelId: StateFlow<String?> = savedStateHandle.getStateFlow<String?>(
        "SEARCHED_CHANNEL_ID",
        null
    )

    /**
     * The result flows hold null until they first emit, so null means no result yet rather than an
     * empty result.
     */
    internal val userSearchResults: StateFlow<List<MessageDto>?> = createTransformedFlow(
        combine(searchedUserId, searchedChannelId, SuspendBranch(29, null)),
        SearchSuspend(null, this, 0)
    ).stateIn(
        viewModelScope,
        null
    )

    internal val channelSearchResults = createTransformedFlow(
        combine(searchedUserId, searchedChannelId, SuspendFunctionDispatcher(0, null)),
        SearchSuspend(null, this, 1)
    ).stateIn(
        viewModelScope,
        null
    )

    internal val contentSearchResults = createTransformedFlow(
        combine(searchedUserId, searchedChannelId, SuspendFunctionDispatcher(1, null)),
        SearchSuspend(null, this, 2)
    ).stateIn(
        viewModelScope,
        null
    )

    val recentAttachments = launchScoped(
        SetToListSuspend(2, null),
        loggedInComponentManager.getPrivateOrganizationProvider().flowCollectSwitch()
    ).stateIn(
        viewModelScope,
        SubscriptionTimeout.EMPTY
    )

    val currentUser = loggedInComponentManager.getSessionProvider().currentUser

    internal val userSearchQuery = createTransformedFlow(
        searchedUserId,
        SearchSuspend(null, this, 3)
    ).stateIn(
        viewModelScope,
        null
    )

    internal val channelSearchQuery = createTransformedFlow(
        searchedChannelId,
        SearchSuspend(null, this, 4)
    ).stateIn(
        viewModelScope,
        null
    )

    fun resetSelection() {
        // The sheet mode is chosen before the selection is cleared. A present user search or
        // channel query hides the sheet; otherwise Filters is shown.
        if (searchedUserId.value != null || channelSearchQuery.value != null) {
            setBottomSheetMode(FilterSheet.Nothing)
        } else {
            setBottomSheetMode(FilterSheet.Filters)
        }
        savedStateHandle["SELECTED_IDS"] = emptySet<String>()
    }

    /**
     * Each back press undoes one layer, in this order: the selection, then the search, and only
     * then leaves the screen.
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

    fun clearSearch() {
        savedStateHandle["SEARCHED_CHANNEL_ID"] = null
        savedStateHandle["SEARCHED_USER_ID"] = null
        if (searchedUserId.value != null || searchedChannelId.value != null) {
            setBottomSheetMode(FilterSheet.Nothing)
        } else {
            setBottomSheetMode(FilterSheet.Filters)
        }
    }

    fun setBottomSheetMode(mode: FilterSheet) {
        savedStateHandle["BOTTOM_SHEET_MODE"] = mode
    }

    /**
     * A fresh copy is written back. Mutating the set the flow already holds and writing that same
     * instance would not emit, because StateFlow skips equal values.
     */
    fun toggleSelectedId(id: String) {
        val newSet = selectedIds.value.toMutableSet()
        if (newSet.contains(id)) {
            newSet.remove(id)
        } else {
            newSet.add(id)
        }
        savedStateHandle["SELECTED_IDS"] = newSet
        // SavedStateHandle updates its flow on set, so selectedIds.value already holds the new set
        // here. Any selection shows Actions. An empty selection shows Nothing during a search and
        // Filters otherwise.
        if (searchedUserId.value != null || searchedChannelId.value != null) {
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

    companion object {
        /**
         * The selection must not be empty, because first() throws NoSuchElementException on an
         * empty set. The result is null when there are no user results yet or none matches the
         * first selected id in iteration order.
         */
        fun findSelectedItemName(model: IxvoMexViewModel): String? {
            val user = model.userSearchResults.value?.firstOrNull {
                it.id == model.selectedIds.value.first()
            }
            return user?.messageId
        }
    }
}

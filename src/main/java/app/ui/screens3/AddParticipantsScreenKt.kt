/*
 * Shows a screen for picking participants: a toolbar with a title and search field, a contact list
 * and a floating round button. AddParticipantsScreen collects the view model's state flows and
 * passes them, with callbacks, into AddParticipantsContent, which does the layout. Typing goes to
 * onSearchQueryChange, and the results come back through the flows to recompose the list. Tapping
 * a contact calls onContactClick, the button calls onSubmit and the close icon calls onClose.
 */
package app.ui.screens3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ToolBarTitle
import app.components.ActionButton
import app.contacts.ContactList
import app.theme.AppTheme
import app.theme.ClickableAction
import app.theme.Dimens
import app.theme.ResourceIconBase
import app.theme.SearchIcon
import app.ui5.ToolBar
import com.ramcosta.composedestinations.result.ResultRecipient
import app.collections.c_2
import app.collections.d_2
import app.collections.f_2
import app.collections.h_2
import app.collections.j_2
import ws.loops.app.viewModel.AddParticipantsViewModel

/**
 * Side length of the floating round button.
 */
val itemSize = 54.dp

/**
 * Used as the shadow elevation of the floating button, not as padding.
 */
val itemPadding = 4.dp

/**
 * Each collectAsState turns a view model flow into Compose state, so any emission recomposes the
 * screen. The callbacks are wired by position, not by name: onAddUser carries search text and
 * onRemoveUser carries contact clicks.
 */
@Composable
fun AddParticipantsScreen(
    model: AddParticipantsViewModel = hiltViewModel(),
    resultRecipient: ResultRecipient<*, *>,
) {
    val searchQuery by model.searchQuery.collectAsState()
    val suggestionsState by model.suggestionsState.collectAsState()
    val selectedUserIds by model.selectedUserIds.collectAsState()
    val hasSelectionState by model.hasSelectionState.collectAsState()
    val debouncedSearch by model.debouncedSearch.collectAsState()
    val contactsFlow by model.contactsFlow.collectAsState()
    val canSubmitState by model.canSubmitState.collectAsState()
    val loadingState by model.loadingState.collectAsState()
    val selectedUsersState by model.selectedUsersState.collectAsState()

    // Forwards any result returned from a screen opened from here to the view model.
    resultRecipient.onNavResult { model.onNavResult(it) }
    // Read as a plain property rather than collected from a flow.
    val showAll = model.showAll

    AddParticipantsContent(
        searchText = searchQuery,
        showAll = showAll,
        canSubmit = canSubmitState,
        isLoading = loadingState,
        selectedUsers = selectedUsersState,
        onAddUser = { model.onSearchQueryChange(it) },
        suggestions = suggestionsState,
        selectionRevision = selectedUserIds,
        hasSelection = hasSelectionState,
        debouncedSearch = debouncedSearch,
        contactsFlow = contactsFlow,
        onRemoveUser = { model.onContactClick(it) },
        onInvite = { model.onSubmit() },
        onSubmit = { model.onClose() },
    )
}

/**
 * Holds no view model; all data arrives as values and all user actions leave through the
 * callbacks.
 */
@Composable
fun AddParticipantsContent(
    searchText: String,
    showAll: Boolean,
    canSubmit: Boolean,
    isLoading: Boolean,
    selectedUsers: d_2,
    onAddUser: (String) -> Unit,
    suggestions: f_2,
    selectionRevision: j_2?,
    hasSelection: h_2,
    debouncedSearch: f_2,
    contactsFlow: c_2,
    onRemoveUser: (String) -> Unit,
    onInvite: () -> Unit,
    onSubmit: () -> Unit,
) {
    val listState = rememberLazyListState()
    // rememberSaveable restores this across configuration changes. For example, after the user
    // searches "an" and rotates, it comes back as "an", so the relaunched effect does not scroll
    // again.
    val lastSearch = rememberSaveable { mutableStateOf("") }

    // Scrolls the list back to the top once the search text has changed.
    LaunchedEffect(hasSelection, debouncedSearch) {
        // The effect restarts only when hasSelection or debouncedSearch change. The comparison
        // with lastSearch stops a restart with unchanged text from scrolling.
        if (selectionRevision != null && lastSearch.value != searchText) {
            lastSearch.value = searchText
            listState.scrollToItem(0)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize().systemBarsPadding().imePadding(),
    ) {
        // The background covers only this column, and the button is drawn on top of it.
        Column(
            modifier = Modifier.background(AppTheme.colors.background),
        ) {
            val title = if (showAll) {
                stringResource(2131886153)
            } else {
                stringResource(2131886154)
            }
            val search = stringResource(2131887232)
            // Fills the subtitle's format string with the size of suggestions.
            val builder = String.format(search, suggestions.size)
            val applicationImpl = ToolBarTitle(title, builder)

            // Without a key, the action built in the first composition is kept across
            // recompositions.
            val closeAction = remember { ClickableAction(ResourceIconBase, onSubmit) }

            ToolBar(
                title = applicationImpl,
                navigationAction = closeAction,
                action = ClickableAction(SearchIcon, {}),
                searchText = searchText,
                onSearchTextChange = onAddUser,
            )

            // While selectionRevision is null, only the toolbar shows below the title.
            if (selectionRevision != null) {
                ContactList(
                    listState,
                    hasSelection,
                    debouncedSearch,
                    selectedUsers,
                    selectionRevision,
                    contactsFlow,
                    true,
                    true,
                    true,
                    onRemoveUser,
                )
            }
        }

        // Padding comes before size, so the button's circle is inset from the bottom-end corner of
        // the Box. It is disabled while loading, so a second tap cannot call onInvite during a
        // submit.
        ActionButton(
            Modifier
                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding)
                .size(itemSize)
                .shadow(itemPadding, CircleShape)
                .align(Alignment.BottomEnd),
            "",
            shape = CircleShape,
            enabled = canSubmit && !isLoading,
            isLoading = isLoading,
            icon = painterResource(2131231227),
            onClick = onInvite,
        )
    }
}

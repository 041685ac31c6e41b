/*
 * Shows an organization's admin detail screen and drives it from a Hilt-provided view model.
 * showAdminDetail collects the model's state flows, starts loading once, passes navigation results
 * to the model, and hands all state and callbacks to the stateless renderContent. renderContent
 * draws the toolbar, a collapsible header, either the member list or emptyState, and a floating
 * button. Local flags in showAdminDetail chain the dialogs. The contact sheet opens either the
 * invite confirmation or a removal confirmation, and the removal confirmation leads to a reason
 * dialog whose result goes to the model.
 */
package app.ui.util2

import admindetail.FabIcon
import app.admin.bindings.Tab
import adminlist.AdminMemberList
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import args.SerializableValue
import com.ramcosta.composedestinations.result.ResultRecipient
import components.FabLabel
import app.ui5.LoadingIndicator
import app.ui5.ToolBar
import contact.ContactActionsSheet
import header.AdminDetailHeader
import java.io.Serializable
import listing.ListFilter
import listing.ListHeader
import listing.ListSortOrder
import app.model2.OrganizationInfo
import theme.AppTheme
import theme.Dimens
import theme.ToolbarAction
import theme.ToolbarIcon
import app.channel.ToolBarTitle
import ws.loops.app.viewModel.admin.AdminDetailViewModel
import ws.loops.app.R
import app.channel.UIContact
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.dialog.AlertDialogComposable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

@JvmField
var cachedIcon: ImageVector? = null

/**
 * Each value below is collected with collectAsStateWithLifecycle, so a new emission recomposes
 * this function and collection pauses while the lifecycle is below STARTED.
 */
@Composable
fun showAdminDetail(
    model: AdminDetailViewModel = hiltViewModel(),
    inviteResultRecipient: ResultRecipient<*, *>
) {
    val organization by model.organization.collectAsStateWithLifecycle()
    val searchQuery by model.searchQuery.collectAsStateWithLifecycle()
    val header by model.header.collectAsStateWithLifecycle()
    val selectedTab by model.selectedTab.collectAsStateWithLifecycle()
    val isHeaderExpanded by model.isHeaderExpanded.collectAsStateWithLifecycle()
    val members by model.members.collectAsStateWithLifecycle()
    val sortOrder by model.sortOrder.collectAsStateWithLifecycle()
    val filter by model.filter.collectAsStateWithLifecycle()
    val pendingContact by model.pendingContact.collectAsStateWithLifecycle()
    val isLoading by model.isLoading.collectAsStateWithLifecycle()
    val isSearchActive by model.isSearchActive.collectAsStateWithLifecycle()
    // The three dialog flags are local UI state that survives recomposition through remember but
    // is not kept in the view model, so it resets if this composable leaves composition.
    var inviteDialog by remember { mutableStateOf(false) }
    var removeDialog by remember { mutableStateOf(false) }
    var rationaleDialog by remember { mutableStateOf(false) }

    // Keying the effect on Unit runs load once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.load()
    }
    // Every result delivered to this recipient goes straight to onInviteResult without being
    // filtered here.
    inviteResultRecipient.onNavResult { result -> model.onInviteResult(result) }

    renderContent(
        header,
        selectedTab,
        isHeaderExpanded,
        organization,
        members,
        sortOrder,
        filter,
        searchQuery,
        isSearchActive,
        onTitleClick = { model.onTitleClick() },
        onSearchQueryChange = { model.onSearchQueryChange(it) },
        onMemberClick = { model.onMemberClick(it) },
        onFabClick = { model.onFabClick() },
        onTabSelected = { model.onTabSelected(it) },
        onActionClick = { model.onActionClick() },
        onSearchActiveChange = { model.onSearchActiveChange(it) }
    )
    // The delegated property is copied into a local val so the null check can smart-cast it for
    // the sheet.
    val contact = pendingContact
    if (contact != null) {
        // The sheet shows as long as pendingContact is non-null. Only the dismiss callback changes
        // the model (clearPendingDialog), while the invite and remove callbacks just raise local
        // flags.
        ContactActionsSheet(
            contact,
            { model.clearPendingDialog() },
            { inviteDialog = true },
            { removeDialog = true },
            { }
        )
    }
    if (inviteDialog) {
        // Confirming calls confirmInvite before lowering the flag, and dismissing only lowers the
        // flag. The contact is read again here, so it may already be null if the model cleared it.
        showConfirmDialog(
            pendingContact,
            {
                model.confirmInvite()
                inviteDialog = false
            },
            { inviteDialog = false }
        )
    }
    if (removeDialog) {
        // Confirming the first step opens the follow-up dialog.
        showConfirmDialog2(
            pendingContact,
            {
                removeDialog = false
                rationaleDialog = true
            },
            { removeDialog = false }
        )
    }
    // The first callback calls cancelRemoval, and the second passes the entered reason to
    // removeAdmin. Both lower the flag, so an admin is removed only after the sheet, the
    // confirmation and this dialog.
    if (rationaleDialog) {
        showRationaleDialog(
            {
                model.cancelRemoval()
                rationaleDialog = false
            },
            { reason ->
                model.removeAdmin(reason)
                rationaleDialog = false
            }
        )
    }
    // The indicator is added alongside the content and dialogs rather than replacing them.
    if (isLoading) {
        LoadingIndicator()
    }
}

/**
 * Wraps any Serializable in SerializableValue with a fixed second argument of 1.
 */
fun toSerializableValue(serializable: Serializable): SerializableValue {
    return SerializableValue(serializable, 1)
}

/**
 * Holds no screen state of its own apart from the list scroll state. Every user action leaves
 * through the callback parameters.
 */
@Composable
fun renderContent(
    header: ListHeader,
    selectedTab: Tab,
    isHeaderExpanded: Boolean,
    organization: OrganizationInfo?,
    members: List<*>,
    sortOrder: ListSortOrder,
    filter: ListFilter,
    searchQuery: String,
    isSearchActive: Boolean,
    onTitleClick: () -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onMemberClick: (Any?) -> Unit,
    onFabClick: () -> Unit,
    onTabSelected: (Tab) -> Unit,
    onActionClick: () -> Unit,
    onSearchActiveChange: (Boolean) -> Unit
) {
    val backgroundColor = AppTheme.colors.toolbarBackground
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // Remembered so the same modifier instance is reused across recompositions. systemBarsPadding
    // keeps the content clear of the system bars.
    val boxModifier = remember { Modifier.fillMaxSize().systemBarsPadding() }
    // Rebuilt only when organization changes, so the onTitleClick captured here is the one from
    // that composition. For example, name "Team A" gives the formatted resource string with "Team
    // A", while a null, empty or all-space name gives "".
    val title = remember(organization) {
        val name = organization?.name
        val text = if (name != null && !name.isBlank()) {
            context.getString(2131887092, organization?.name)
        } else {
            ""
        }
        ToolBarTitle(title = text, onClick = onTitleClick)
    }
    // Scroll the list back to the top when the tab or the search query changes.
    LaunchedEffect(selectedTab, searchQuery) {
        listState.scrollToItem(0)
    }
    Box(modifier = boxModifier) {
        Column {
            // Inside the Column, weight(1f) gives the list whatever height the toolbar and header
            // leave free.
            val listModifier = remember { Modifier.weight(1f) }
            ToolBar(
                Dimens.toolbarModifier,
                backgroundColor,
                title,
                action = ToolbarAction(ToolbarIcon.More, onActionClick),
                searchQuery = searchQuery,
                onSearchQueryChange = onSearchQueryChange,
                onSearchActiveChange = onSearchActiveChange,
                titleStyle = AppTheme.typography.toolbarTitle
            )
            // The header collapses with an animation while search is active, which leaves more
            // room for results.
            AnimatedVisibility(visible = !isSearchActive) {
                AdminDetailHeader(header, selectedTab, isHeaderExpanded, onTabSelected)
            }
            // An empty members list swaps the whole list area for emptyState, so AdminMemberList
            // is never given an empty list.
            if (members.isEmpty()) {
                emptyState()
            } else {
                AdminMemberList(listModifier, listState, sortOrder, filter, members, onMemberClick)
            }
        }
        // As a later child of the Box, the button is drawn over the column, pinned bottom-end with
        // screen padding, and hidden during search.
        if (!isSearchActive) {
            val contentColor = Color.White
            val iconModifier = remember { Modifier.size(24.dp) }
            ExtendedFloatingActionButton(
                text = { FabLabel(color = contentColor) },
                icon = { FabIcon(modifier = iconModifier, tint = contentColor) },
                onClick = onFabClick,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = Dimens.screenPadding, bottom = Dimens.screenPadding),
                shape = Dimens.fabShape,
                containerColor = AppTheme.palette.accent
            )
        }
    }
}

@Composable
internal fun emptyState() {
    // Horizontal padding keeps the two texts inside a narrower centered column that fills the
    // remaining space.
    Column(
        modifier = Modifier
            .padding(horizontal = ThemeTokens3.dp64Alt)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.no_chat_selected),
            color = ThemeTokens2.getColorScheme().text.primary,
            style = ThemeTokens2.getTypography().body
        )
        Text(
            text = stringResource(R.string.select_chat_to_start),
            modifier = Modifier.padding(top = ThemeTokens3.textSpacing),
            color = ThemeTokens2.getColorScheme().text.primary,
            textAlign = TextAlign.Center,
            style = ThemeTokens2.getTextStyles().caption()
        )
    }
}

@Composable
internal fun showConfirmDialog(
    uiContact: UIContact?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The message is built with String.format, using the contact's name as its only argument, and
    // that name is null when uiContact is null.
    AlertDialogComposable(
        title =
            stringResource(R.string.alert_block_title),
        message =
            String.format(stringResource(R.string.alert_block_msg), uiContact?.name),
        confirmButtonText =
            stringResource(R.string.confirm_btn),
        buttonTextColor =
        ThemeTokens2.getButtonTokens().textColor,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

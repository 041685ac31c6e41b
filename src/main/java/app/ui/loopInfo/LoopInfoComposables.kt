/*
 * Builds the screen that shows a loop's details and lets its members and admins be managed.
 * LoopInfoScreen collects the view model's state flows, hosts a bottom sheet of actions for the
 * selected contact, and hands values and view-model callbacks down to LoopInfoContent.
 * LoopInfoContent draws the header, the action row, the settings row and the admin and member
 * lists. It also overlays the action picker and the dialogs that showRemovalPrompt chooses. A
 * contact held locally in pendingRemoval links the sheet's last button to the removal
 * confirmation. One-shot events from the view model appear as snackbars, and only while the
 * lifecycle is started.
 */
package app.ui.loopInfo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.flowWithLifecycle
import app.avatar.AvatarImage
import app.badges.StatusIcon
import app.channel.ErrorMessage
import app.channel.ToolBarTitle
import app.collections.ChannelSettings
import kotlinx.collections.immutable.ImmutableList as ItemList
import app.collections.LooperNameMap
import app.contacts.ActionChip
import app.contacts.contactDisplayName
import app.controls.AlertPrompt
import app.controls.EmojiBox
import app.dialogs.Button
import app.dialogs.ConfirmDialog
import app.images.AvatarModel
import app.loopInfo.actions.EditMode
import app.model2.ActionState
import app.model2.Avatar
import app.model2.PublicUserProfile as Contact
import app.styles.AvatarStyles
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.ExtendedTheme
import app.theme.TopBarAction
import app.theme.TopBarIcon
import app.theme.emojiBoxHeight
import app.theme.emojiBoxWidth
import app.theme.sectionHeaderModifier
import app.theme.statusIconSize
import app.widgets.AppTopBar
import app.widgets.ProgressSpinner
import app.widgets.SectionDivider
import androidx.compose.material.BottomSheetScaffold
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ws.loops.app.R
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

/** Default card size. */
val DefaultCardSize: Dp = 128.dp

/** No spacing. */
val NoSpacing: Dp = 0.dp


/**
 * Shows at most one dialog or spinner, choosing the first case that holds in this order: a contact
 * awaiting removal, the confirm-on-failure flag, a removal in progress, then a removal error. If
 * none holds, nothing is drawn. For example, when contactToRemove is set and removingContact is
 * true, only the removal confirmation appears.
 */
@Composable
fun showRemovalPrompt(
    tagMap: LooperNameMap,
    groupName: String,
    contactToRemove: Contact?,
    removalError: ErrorMessage?,
    confirmRemovalOnFailure: Boolean,
    removingContact: Boolean,
    onConfirmRemoval: () -> Unit,
    onDismissRemoval: () -> Unit,
    onRetryRemoval: () -> Unit,
    onClearRemovalError: () -> Unit,
) {
    val context = LocalContext.current
    when {
        contactToRemove != null -> {
            // The display name is recomputed only when the contact's name changes. A new tagMap or
            // context alone does not refresh it, because neither is a key.
            val formatTag = remember(contactToRemove.name) {
                contactDisplayName(contactToRemove, context, tagMap, false)
            }
            // The dialog stays up until the caller clears contactToRemove. Confirming runs
            // onConfirmRemoval and dismissing runs onDismissRemoval.
            ConfirmDialog(
                text = "$formatTag will be removed from $groupName. Continue?",
                onConfirm = onConfirmRemoval,
                onDismiss = onDismissRemoval,
            )
        }
        confirmRemovalOnFailure -> {
            // The title resource is used as a format string, with groupName as its one argument.
            ConfirmDialog(
                title = String.format(stringResource(R.string.cancel_add_failed_title), groupName),
                text = stringResource(R.string.cancel_add_failed_message),
                confirmButton = stringResource(R.string.cancel_add_failed_confirm),
                confirmButtonColor = ExtendedTheme.colors.destructive,
                onConfirm = onRetryRemoval,
                onDismiss = onClearRemovalError,
            )
        }
        removingContact -> {
            // The spinner is centred in a box that fills the space its parent allows.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { ProgressSpinner() }
        }
        removalError != null -> {
            // The lambda is remembered per error instance, so the dialog gets the same callback
            // object until the error changes. No onDismiss is passed, so only confirming runs the
            // error's own onDismiss.
            val onDismissRemovalError = remember(removalError) { { removalError.onDismiss() } }
            ConfirmDialog(
                title = removalError.title,
                text = removalError.text,
                onConfirm = onDismissRemovalError,
            )
        }
    }
}

/**
 * Renders a column of full-width buttons. The first button is always shown; the others appear only
 * when modes is true. When both bluetoothStatus and canHandlePush hold, one of two buttons
 * appears, chosen by userIsAdmin. The destructive-styled last button appears when canHandlePush is
 * false, when userIsAdmin is false, or when bluetoothStatus is true. For example, with modes=true,
 * bluetoothStatus=false, canHandlePush=true and userIsAdmin=true, only the first button is shown.
 */
@Composable
fun showActionIcons(
    modes : Boolean,
    userIsAdmin : Boolean,
    bluetoothStatus : Boolean,
    canHandlePush: Boolean,
    onVolumeClick: () -> Unit,
    onAddMembers: () -> Unit,
    onPublicChat: () -> Unit,
    onSearch: () -> Unit,
) {
    // Built once per composition and shared by every button, so all of them get the same width,
    // side padding and clip shape.
    val buttonModifier = remember {
        Modifier.fillMaxWidth().padding(horizontal = Dimens.spacingMedium).clip(Dimens.buttonShape)
    }
    val spacing = Dimens.spacingMedium
    Column(Modifier.fillMaxWidth().padding(spacing).navigationBarsPadding()) {
        // Applies the same medium spacing on all four sides inside each button.
        val ps = PaddingValues(spacing, spacing,
            spacing, spacing,)
        // Wired to onVolumeClick whatever the flags are. In LoopInfoScreen this opens the selected
        // contact's details.
        Button(
            modifier = buttonModifier,
            text = stringResource(R.string.sound_level),
            textStyle = AppTheme.typography.label,
            icon = Icons.Outlined.Visibility,
            contentPadding = ps,
            onClick = onVolumeClick,
        )
        if (modes) {
            if (bluetoothStatus && canHandlePush) {
                // The admin branch calls onPublicChat and the other branch calls onAddMembers.
                // LoopInfoScreen wires these to revoking and granting admin rights respectively.
                if (userIsAdmin) {
                    Button(
                        modifier = buttonModifier,
                        text = stringResource(R.string.add_member),
                        textStyle = AppTheme.typography.label,
                        icon = Icons.Outlined.Person,
                        contentPadding = ps,
                        onClick = onPublicChat,
                    )
                } else {
                    val text = stringResource(R.string.meeting_cll)
                    Button(
                        modifier = buttonModifier,
                        text = text,
                        textStyle = AppTheme.typography.label,
                        icon = ImageVector.vectorResource(R.drawable.ic_meeting),
                        contentPadding = ps,
                        onClick = onAddMembers,
                    )
                }
            }
            // Example: with canHandlePush=true, userIsAdmin=true and bluetoothStatus=false, every
            // term is false, so this button is hidden.
            if (!canHandlePush || !userIsAdmin || bluetoothStatus) {
                Button(
                    modifier = buttonModifier,
                    text = stringResource(R.string.search),
                    textStyle = ExtendedTheme.typography.destructiveLabel,
                    textColor = ExtendedTheme.colors.destructive,
                    icon = Icons.Outlined.MeetingRoom,
                    iconTint = ExtendedTheme.colors.destructive,
                    contentPadding = ps,
                    onClick = onSearch,
                )
            }
        }
    }
}

/**
 * Draws a section label with String.uppercase(), which is locale-invariant in Kotlin. It uses the
 * secondary text colour and overline style.
 */
@Composable
fun showUppercaseLabel(label: String) {
    Text(
        text = label.uppercase(),
        modifier = Modifier.padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingMedium),
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.overline,
    )
    return
}

/**
 * Collects every view-model flow, wires navigation results and events, and places LoopInfoContent
 * as the main content of a bottom-sheet scaffold.
 */
@Composable
fun LoopInfoScreen(
    model: LoopInfoViewModel = hiltViewModel(),
    titleResultRecipient: ResultRecipient<*, String>,
    emojiResultRecipient: ResultRecipient<*, String>,
    adminResultRecipient: ResultRecipient<*, String>,
) {
    // Each collectAsState subscribes to a view-model flow and recomposes this function whenever
    // that flow emits a new value.
    val name by model.name.collectAsState()
    val emoji by model.emoji.collectAsState()
    val settings by model.settings.collectAsState()
    val avatar by model.avatar.collectAsState()
    val admins by model.admins.collectAsState()
    val isAdmin by model.isAdmin.collectAsState()
    val isOwner by model.isOwner.collectAsState()
    val selectedContact by model.selectedContact.collectAsState()
    val removingMember by model.removingMember.collectAsState()
    val nameMap by model.nameMap.collectAsState()
    val pendingMembers by model.pendingMembers.collectAsState()
    val members by model.members.collectAsState()
    val editMode by model.menuTypeState.collectAsState()
    val prompt by model.prompt.collectAsState()
    val showAdmins by model.showAdmins.collectAsState()
    val action by model.action.collectAsState()

    // The sheet starts collapsed. Every state change it proposes is passed to
    // model.onSheetValueChange, and that call's Boolean result decides whether the sheet may move.
    val sheetState = rememberBottomSheetState(
        BottomSheetValue.Collapsed,
        confirmStateChange = { value -> model.onSheetValueChange(value) },
    )
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

    // Results returned from the title, emoji and admin destinations are forwarded to the matching
    // view-model handler.
    titleResultRecipient.onNavResult { result -> model.onTitleResult(result) }
    emojiResultRecipient.onNavResult { result -> model.onEmojiResult(result) }
    adminResultRecipient.onNavResult { result -> model.onAdminResult(result) }

    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Events are only collected while the screen's lifecycle is started.
    val events = remember(model.events, lifecycleOwner) {
        // receiveAsFlow hands each event to a single collector. Remembering the flow keeps it from
        // being rebuilt on each recomposition; it is rebuilt only when model.events or the
        // lifecycle owner changes.
        model.events.receiveAsFlow().flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // True when the user is not an admin or is the owner. For example, isAdmin=true with
    // isOwner=false gives false. The value drives both the sheet's button modes and whether the
    // emoji can be changed.
    val canManage = remember(isOwner, isAdmin) { !isAdmin || isOwner }
    // Matches the selected contact against the admins by id. No selection gives false.
    val selectedIsAdmin = remember(selectedContact, admins) {
        val selected = selectedContact
        selected != null && admins.any { it.id == selected.id }
    }
    // neverEqualPolicy makes every assignment trigger recomposition, even one that writes the same
    // contact or null again.
    val pendingRemoval = remember { mutableStateOf<Contact?>(null, neverEqualPolicy()) }

    // Back first clears a pending removal. Only when none is pending is model.onBack called, with
    // the current edit mode.
    BackHandler {
        if (pendingRemoval.value != null) pendingRemoval.value = null else model.onBack(editMode)
    }

    // showSnackbar suspends until the snackbar is gone, so events are shown one after another
    // rather than stacked.
    LaunchedEffect(Unit) {
        events.collect { message -> scaffoldState.snackbarHostState.showSnackbar(message) }
    }
    // The sheet is collapsed on first composition and on every edit-mode change. The collapse runs
    // in the remembered scope, so a later edit-mode change does not cancel it.
    LaunchedEffect(editMode) {
        scope.launch { scaffoldState.bottomSheetState.collapse() }
    }

    val sheetBackground = ExtendedTheme.palette.sheetBackground
    // A peek height of zero hides the sheet fully when collapsed. Each sheet button acts on the
    // contact selected when the sheet was composed and then collapses the sheet. The last button
    // stores that contact in pendingRemoval, which reaches LoopInfoContent as contactToRemove and
    // opens the removal confirmation.
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetPeekHeight = NoSpacing,
        sheetBackgroundColor = sheetBackground,
        sheetContent = {
            val selected = selectedContact
            val closeSheet: () -> Unit = { scope.launch { scaffoldState.bottomSheetState.collapse() } }
            showActionIcons(
                modes = canManage,
                userIsAdmin = isAdmin,
                bluetoothStatus = isOwner,
                canHandlePush = selectedIsAdmin,
                onVolumeClick = {
                    selected?.let(model::onViewContact)
                    closeSheet()
                },
                onAddMembers = {
                    selected?.let(model::onMakeAdmin)
                    closeSheet()
                },
                onPublicChat = {
                    selected?.let(model::onRevokeAdmin)
                    closeSheet()
                },
                onSearch = {
                    pendingRemoval.value = selected
                    closeSheet()
                },
            )
        },
        sheetGesturesEnabled = true,
        content = {
            LoopInfoContent(
                subtitle1 = emoji,
                subtitle = name,
                settings = settings,
                isPinned = avatar,
                pendingMembers = pendingMembers,
                members = members,
                admins = admins,
                isActive = isOwner,
                isAdmin = isAdmin,
                looperNameMap = nameMap,
                editMode = editMode,
                canEdit = removingMember,
                canSave = showAdmins,
                actionState = action,
                canChangeEmoji = canManage,
                onBeginEdit = model::onBeginEdit,
                onCancelEdit = model::onCancelEdit,
                onSaveEdits = model::onSaveEdits,
                onAvatarClick = model::onAvatarClick,
                onAddAdminClick = model::onAddAdminClick,
                contactToRemove = pendingRemoval.value,
                onConfirmRemoval = model::onContactSelected,
                onDismissRemoval = { pendingRemoval.value = it },
                onRetryRemoval = { pendingRemoval.value = null },
                onClearRemovalError = {
                    pendingRemoval.value?.let(model::onRemoveMember)
                    pendingRemoval.value = null
                },
                onOpenNamePrompt = model::onLeaveLoop,
                onOpenDescriptionPrompt = model::onOpenActionPicker,
                onContactClicked = model::onActionSelected,
                onMenuItemSelected = model::onEmojiClick,
                onDismiss = model::onEmojiLongClick,
            )
        },
    )

    // The prompt is mapped by ordinal to one of two strings, and any other ordinal throws
    // NoWhenBranchMatchedException. A new enum constant therefore needs a branch here. The dialog
    // shows for as long as the prompt flow holds a value.
    prompt?.let { currentPrompt ->
        val message = when (currentPrompt.ordinal) {
            0 -> stringResource(R.string.loop_info_prompt_first)
            1 -> stringResource(R.string.loop_info_prompt_second)
            else -> throw NoWhenBranchMatchedException()
        }
        AlertPrompt(
            text = message,
            title = stringResource(R.string.loop_info_prompt_title),
            onConfirm = model::onPromptConfirmed,
            onDismiss = model::onPromptDismissed,
        )
    }
}

/**
 * Draws the loop's details and holds only three local flags: the menu, the leave confirmation and
 * the action picker. The picker is overlaid inside the root box, and showRemovalPrompt is composed
 * after it. Member-row taps go to onConfirmRemoval and remove taps go to onDismissRemoval. The
 * dialog's own confirm and dismiss run onClearRemovalError and onRetryRemoval; in LoopInfoScreen
 * these remove the pending contact through model.onRemoveMember, or simply clear it.
 */
@Composable
fun LoopInfoContent(
    subtitle1: String,
    subtitle : String,
    settings: ChannelSettings,
    isPinned : Avatar? = null,
    pendingMembers: ItemList<Contact>? = null,
    members: ItemList<Contact>,
    admins: ItemList<Contact>,
    isActive: Boolean,
    isAdmin: Boolean,
    looperNameMap: LooperNameMap,
    editMode: EditMode?,
    canEdit: Boolean,
    canSave: Boolean,
    actionState: ActionState,
    errorMessage: ErrorMessage? = null,
    canChangeEmoji: Boolean,
    onBeginEdit: () -> Unit,
    onCancelEdit: () -> Unit,
    onSaveEdits: () -> Unit,
    onAvatarClick: () -> Unit,
    onAddAdminClick: () -> Unit,
    contactToRemove: Contact? = null,
    onConfirmRemoval: (Contact) -> Unit,
    onDismissRemoval: (Contact) -> Unit,
    onRetryRemoval: () -> Unit,
    onClearRemovalError: () -> Unit,
    onOpenNamePrompt: () -> Unit,
    onOpenDescriptionPrompt: () -> Unit,
    onContactClicked: (ActionState) -> Unit,
    onMenuItemSelected: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // menuExpanded and showLeaveConfirm are handed to LoopInfoMenu as mutable state.
    // showLeaveConfirm also drives the confirm-on-failure dialog below.
    val menuExpanded = remember { mutableStateOf(false) }
    val showLeaveConfirm = remember { mutableStateOf(false) }
    val showActionPicker = remember { mutableStateOf(false) }
    val rootModifier = remember { Modifier.fillMaxSize().navigationBarsPadding() }
    val borderColor = AppTheme.colors.outline.primary
    // Remembered without keys, so the border keeps the outline colour read during the first
    // composition.
    val emojiModifier = remember {
        Modifier
            .border(Dimens.borderWidth, borderColor, Dimens.cornerShape)
            .clip(Dimens.cornerShape)
            .size(Dimens.emojiBoxWidth, Dimens.emojiBoxHeight)
    }

    Box(rootModifier) {
        Column(Modifier) {
            val title = ToolBarTitle(stringResource(R.string.loop_info_title))
            // Remembered without keys, so the back arrow keeps calling the onCancelEdit passed on
            // first composition.
            val navigationAction = remember { TopBarAction(TopBarIcon.Back, onCancelEdit) }
            AppTopBar(
                title = title,
                navigation = navigationAction,
                actions = { LoopInfoMenu(menuExpanded, showLeaveConfirm) },
            )

            // The avatar model is rebuilt only when the avatar changes. A null avatar gives a null
            // image.
            val avatarModel = remember(isPinned) { isPinned?.let { AvatarModel(it) } }
            // A null editMode counts as not FastRandomize, so the badge then depends on isActive
            // alone.
            val showBadge = isActive && editMode != EditMode.FastRandomize
            // Only admins can change the avatar.
            val onAvatarClicked: (() -> Unit)? = when (isAdmin) {
                true -> { { onAvatarClick() } }
                false -> null
            }
            AvatarImage(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                size = DefaultCardSize,
                image = avatarModel,
                style = AvatarStyles.large,
                members = pendingMembers,
                selected = false,
                placeholder = R.drawable.loop_avatar_placeholder,
                showBadge = showBadge,
                onClick = onAvatarClicked,
            )

            // Name and status icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.spacingLarge, top = Dimens.spacingMedium, end = Dimens.spacingLarge),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = subtitle,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title,
                )
                // The checked state follows canSave, which LoopInfoScreen fills from showAdmins.
                StatusIcon(
                    modifier = Modifier.size(Dimens.statusIconSize),
                    checked = canSave,
                    color = AppTheme.colors.text.primary,
                )
            }
            SectionDivider()

            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only admins see the two chips. The first calls onSaveEdits and the second calls
                // onBeginEdit.
                if (isAdmin) {
                    ActionChip(
                        icon = LoopInfoIcons.primaryAction,
                        label = stringResource(R.string.loop_info_action_primary),
                        onClick = onSaveEdits,
                    )
                    ActionChip(
                        icon = LoopInfoIcons.secondaryAction,
                        label = stringResource(R.string.loop_info_action_secondary),
                        onClick = onBeginEdit,
                    )
                }
                // Arguments are passed by position, so their order must match EmojiBox's
                // parameters. LoopInfoScreen wires the two handlers to the model's emoji click and
                // long-click.
                EmojiBox(emojiModifier, subtitle1, canChangeEmoji, onMenuItemSelected, onDismiss)
            }
            SectionDivider()

            if (isAdmin) {
                Text(
                    text = stringResource(R.string.loop_info_settings_header).uppercase(),
                    modifier = Dimens.sectionHeaderModifier,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.overline,
                )
                val rowModifier = Modifier.padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingLarge)
                val actionLabel = stringResource(R.string.loop_info_action_label)
                // Maps the action state by ordinal to four labels. Any other ordinal throws, so a
                // new ActionState constant needs a branch here.
                val actionValue = when (actionState.ordinal) {
                    0 -> stringResource(R.string.action_state_first)
                    1 -> stringResource(R.string.action_state_second)
                    2 -> stringResource(R.string.action_state_third)
                    3 -> stringResource(R.string.action_state_fourth)
                    else -> throw NoWhenBranchMatchedException()
                }
                // A click first notifies onOpenDescriptionPrompt (model.onOpenActionPicker in
                // LoopInfoScreen), then raises showActionPicker to overlay the picker.
                LoopInfoSettingRow(
                    modifier = rowModifier,
                    icon = ImageVector.vectorResource(R.drawable.ic_action_setting),
                    title = actionLabel,
                    value = actionValue,
                    highlighted = false,
                    onClick = {
                        onOpenDescriptionPrompt()
                        showActionPicker.value = true
                    },
                    trailing = { Icon(Icons.Outlined.ChevronRight, contentDescription = null) },
                )
            }

            // The admin section appears only when canSave holds and there is at least one admin.
            // For example, with three admins, admins_count is formatted with 3.
            if (canSave && admins.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(end = Dimens.spacingLarge),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    showUppercaseLabel(String.format(context.getString(R.string.admins_count), admins.size))
                    // The add-admin link shows only when isActive holds; LoopInfoScreen passes
                    // isOwner for it.
                    if (isActive) {
                        Text(
                            text = stringResource(R.string.add_admin),
                            modifier = Modifier
                                .clip(Dimens.cornerShape)
                                .clickable(onClick = onAddAdminClick)
                                .padding(Dimens.spacingMedium),
                            color = AppTheme.colors.brand.primary,
                            style = AppTheme.typography.label,
                        )
                    }
                }
                // Admin names can be edited only when isActive holds. Taps reach
                // model.onContactSelected, and remove taps set the pending removal in
                // LoopInfoScreen.
                MemberList(
                    settings = settings,
                    members1 = admins,
                    canEditNames = isActive,
                    tagMap = looperNameMap,
                    onContactClicked = onConfirmRemoval,
                    onRemoveClicked = onDismissRemoval,
                )
                SectionDivider()
            }

            showUppercaseLabel(String.format(context.getString(R.string.members_count), members.size))
            // weight(1f) gives the member list the column height left after the sections above,
            // and the list scrolls within that space.
            MemberList(
                modifier = Modifier.weight(1f),
                settings = settings,
                members1 = members,
                canEditNames = isAdmin,
                tagMap = looperNameMap,
                onContactClicked = onConfirmRemoval,
                onRemoveClicked = onDismissRemoval,
            )
        }

        // Both pickers follow the same flag.
        if (showActionPicker.value) {
            // Both dismissing and choosing lower the flag first. A choice is then forwarded to
            // onContactClicked, which LoopInfoScreen wires to model.onActionSelected.
            ActionStatePicker(
                actionState,
                { showActionPicker.value = false },
                { selected ->
                    showActionPicker.value = false
                    onContactClicked(selected)
                },
            )
        }
        if (showActionPicker.value) {
            ActionStatePicker(
                actionState,
                { showActionPicker.value = false },
                { selected ->
                    showActionPicker.value = false
                    onContactClicked(selected)
                },
            )
        }
    }

    // errorMessage defaults to null and LoopInfoScreen does not pass it, so from there the error
    // branch never shows. The leave dialog clears its flag on either button; confirming also calls
    // onOpenNamePrompt, which is model.onLeaveLoop in LoopInfoScreen. The spinner follows canEdit,
    // which LoopInfoScreen fills from removingMember.
    showRemovalPrompt(
        tagMap = looperNameMap,
        groupName = subtitle,
        contactToRemove = contactToRemove,
        removalError = errorMessage,
        confirmRemovalOnFailure = readFlag(showLeaveConfirm),
        removingContact = canEdit,
        onConfirmRemoval = onClearRemovalError,
        onDismissRemoval = onRetryRemoval,
        onRetryRemoval = {
            showLeaveConfirm.value = false
            onOpenNamePrompt()
        },
        onClearRemovalError = { showLeaveConfirm.value = false },
    )
}

/**
 * Reads the flag's current value. A call made during composition subscribes that composition to
 * later changes.
 */
fun readFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

/**
 * Composes one MemberItem per contact, lazily and without item keys, so rows are identified by
 * position. The combined modifier is remembered without keys, so only the first modifier argument
 * is used.
 */
@Composable
fun MemberList(
    modifier : Modifier = Modifier,
    settings: ChannelSettings,
    members1: List<Contact>,
    canEditNames : Boolean,
    tagMap: LooperNameMap,
    onContactClicked: (Contact) -> Unit,
    onRemoveClicked: (Contact) -> Unit,
) {
    // Keeps the scroll position across recompositions of this list.
    val listState = rememberLazyListState()
    val listModifier = remember { modifier.fillMaxWidth() }
    LazyColumn(
        modifier = listModifier,
        state = listState,
        horizontalAlignment = Alignment.Start,
    ) {
        items(members1) { member ->
            MemberItem(
                contact = member,
                tagMap = tagMap,
                settings = settings,
                onClick = onContactClicked,
                onRemove = onRemoveClicked,
            )
        }
    }
    return
}

/*
 * Shows a template of task items for creating, editing or picking, with the screen mode deciding
 * which controls appear. TemplateDetailScreen collects the view model's state flows and a returned
 * title result, then hands plain values and method references to TemplateDetailContent.
 * TemplateDetailContent keeps only local UI state: title focus, the actions menu and two dialog
 * flags. Below a top bar and the title field it shows a loading indicator, an empty state or a
 * reorderable list, depending on whether items is null, empty or filled. A save button in Select
 * mode and a task bottom sheet are layered over the column, and leaving with unsaved changes goes
 * through a discard dialog.
 */
package app.compose3

import android.view.HapticFeedbackConstants
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.buttons.outlined.OutlinedActionButton
import app.buttons.primary.PrimaryButton
import app.templates.list.ItemList
import app.collections.LooperNameMap
import app.collections.SubItemsMap
import app.collections.Task
import app.dialogs.ConfirmationDialog
import app.modifier.autoFocus
import app.modifier.noRippleClickable
import app.modifier.thenIf
import app.sheet.TaskSheetState
import app.templates.detail.ScreenMode
import app.templates.list.templateItems
import app.theme.BaseTheme
import app.theme.Dimens
import app.theme.LoopTheme
import app.theme.NavigationIcon
import app.theme.ToolbarIcon
import app.toolbar.ToolbarTitle
import app.ui5.LoadingIndicator
import app.ui.TemplateActions
import app.ui.TitleTextField
import app.ui.TopBar
import app.ui.VerticalSpacerLarge
import app.ui.VerticalSpacerMedium
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import sh.calvin.reorderable.rememberReorderableLazyListState
import ui.TaskBottomSheet
import ws.loops.app.viewModel.templates.TemplateDetailViewModel

/**
 * Passed as both the minimum and the maximum height of the title field, so that field keeps one
 * fixed height.
 */
val minFieldHeight = 40.dp

/**
 * Being a top-level value, this modifier is built once and shared by every caller; it pads the
 * start, top and end but leaves the bottom unpadded.
 */
val contentModifier = Modifier
    .fillMaxSize()
    .padding(
        start = Dimens.screenHorizontalPadding,
        top = Dimens.screenTopPadding,
        end = Dimens.screenHorizontalPadding,
    )

// Shown when the template has no items yet
@Composable
fun EmptyTemplateContent(
    onAddItemClick: () -> Unit,
    isAddEnabled: Boolean
) {
    // Read once and used for both texts below, so the title and body share one color.
    val textColor = LoopTheme.colors.text.primary
    Column(
        modifier = contentModifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The remember block keeps the same Modifier instance across recompositions, and the null
        // contentDescription leaves the image out of accessibility announcements.
        Image(
            painter = painterResource(2131231251),
            contentDescription = null,
            modifier = remember { Modifier.size(20.dp) },
        )
        VerticalSpacerMedium()
        Text(
            text = stringResource(2131887055),
            color = textColor,
            style = LoopTheme.typography.title,
        )
        VerticalSpacerMedium()
        Text(
            text = stringResource(2131886410),
            color = textColor,
            textAlign = TextAlign.Center,
            style = LoopTheme.typography.body,
        )
        VerticalSpacerLarge()
        // The caller passes title.isNotBlank() as isAddEnabled, so from the empty state items can
        // be added only after a non-blank title exists.
        OutlinedActionButton(
            containerColor = LoopTheme.colors.action.container,
            contentColor = LoopTheme.colors.action.content,
            disabledContainerColor = LoopTheme.colors.action.disabledContainer,
            disabledContentColor = LoopTheme.colors.action.disabledContent,
            text = stringResource(2131886150),
            enabled = isAddEnabled,
            onClick = onAddItemClick,
        )
    }
}

/**
 * hiltViewModel supplies the model by default, scoped to the current navigation destination; this
 * composable only wires state and callbacks and draws nothing itself.
 */
@Composable
fun TemplateDetailScreen(
    model: TemplateDetailViewModel = hiltViewModel(),
    titleResultRecipient: ResultRecipient<*, String>,
) {
    // Each collectAsState call makes this composable recompose whenever the matching flow emits,
    // and the latest values flow down to TemplateDetailContent.
    val screenMode by model.screenMode.collectAsState()
    val isSaving by model.isSaving.collectAsState()
    val items by model.items.collectAsState()
    val subItemsMap by model.subItemsMap.collectAsState()
    val bottomSheetState by model.bottomSheetState.collectAsState()
    val title by model.title.collectAsState()
    val isBottomSheetVisible by model.isBottomSheetVisible.collectAsState()
    val hasUnsavedChanges by model.hasUnsavedChanges.collectAsState()
    val knownLoopersNameMap by model.knownLoopersNameMap.collectAsState()

    // Only NavResult.Value updates the title; a cancelled result leaves the current title
    // unchanged.
    titleResultRecipient.onNavResult { result ->
        if (result is NavResult.Value) {
            model.onTitleChanged(result.value)
        }
    }

    // Method references keep TemplateDetailContent independent of the view model type, so it works
    // with any set of lambdas.
    TemplateDetailContent(
        screenMode = screenMode,
        hasUnsavedChanges = hasUnsavedChanges,
        title = title,
        items = items,
        subItemsMap = subItemsMap,
        bottomSheetState = bottomSheetState,
        isBottomSheetVisible = isBottomSheetVisible,
        isSaving = isSaving,
        knownLoopersNameMap = knownLoopersNameMap,
        provideNewTask = model::provideNewTask,
        onTitleChanged = model::onTitleChanged,
        onTitleEditClick = model::onTitleEditClick,
        onAddItemClick = model::onAddItemClick,
        onSaveClick = model::onSaveClick,
        onTaskDrag = model::onTaskDrag,
        onTaskDragEnd = model::onTaskDragEnd,
        onTaskClick = model::onTaskClick,
        onTaskDeleteConfirmed = model::onTaskDeleteConfirmed,
        onTaskAdded = model::onTaskAdded,
        onAddSubItemClick = model::onAddSubItemClick,
        onSetBottomSheetVisibility = model::onSetBottomSheetVisibility,
        onListDeleteConfirmClick = model::onListDeleteConfirmClick,
        onSendButtonClick = model::onSendButtonClick,
        onBackClick = model::onBackClick,
        onAdvancedFeatureUpgradeClick = model::onAdvancedFeatureUpgradeClick,
    )
}

/**
 * All data arrives as parameters; the four remembered flags are plain remember state, so they
 * reset when this composable leaves composition.
 */
@Composable
fun TemplateDetailContent(
    screenMode: ScreenMode,
    hasUnsavedChanges: Boolean,
    title: String,
    items: ItemList?,
    subItemsMap: SubItemsMap,
    bottomSheetState: TaskSheetState?,
    isBottomSheetVisible: Boolean,
    isSaving: Boolean,
    knownLoopersNameMap: LooperNameMap,
    provideNewTask: suspend () -> Task,
    onTitleChanged: (String) -> Unit,
    onTitleEditClick: () -> Unit,
    onAddItemClick: () -> Unit,
    onSaveClick: () -> Unit,
    onTaskDrag: (Int, Int) -> Unit,
    onTaskDragEnd: (Int) -> Unit,
    onTaskClick: (Task, Int) -> Unit,
    onTaskDeleteConfirmed: (Task) -> Unit,
    onTaskAdded: (Task) -> Unit,
    onAddSubItemClick: (Task) -> Unit,
    onSetBottomSheetVisibility: (Boolean) -> Unit,
    onListDeleteConfirmClick: () -> Unit,
    onSendButtonClick: () -> Unit,
    onBackClick: () -> Unit,
    onAdvancedFeatureUpgradeClick: () -> Unit,
) {
    // The view is used for haptic ticks while dragging and is also passed to each list item.
    val view = LocalView.current
    var isTitleFocused by remember { mutableStateOf(false) }
    var actionsMenuExpanded by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showDiscardDialog by remember { mutableStateOf(false) }

    val backgroundColor = BaseTheme.colors.background
    val listState = rememberLazyListState()
    // Built once inside remember, using the background color read on the first composition.
    val listModifier = remember { Modifier.fillMaxSize().background(backgroundColor, RectangleShape) }
    // Bottom padding equals the navigation bar inset, so the last item can scroll clear of the
    // system bar.
    val listContentPadding = PaddingValues(
        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    )
    val itemModifier = remember { Modifier.fillMaxWidth().wrapContentHeight() }
    val padding = Dimens.contentPadding
    // The callback runs on each move of a dragged item onto a new position and reports the from
    // and to list indexes to onTaskDrag, with a haptic tick each time; auto-scroll starts within
    // padding of each list edge.
    val reorderableState = rememberReorderableLazyListState(
        lazyListState = listState,
        scrollThresholdPadding = PaddingValues(padding, padding, padding, padding),
    ) { from, to ->
        onTaskDrag(from.index, to.index)
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
    }

    // Intercepts back while there are unsaved changes or a dialog is open
    BackHandler(enabled = hasUnsavedChanges || showDeleteDialog || showDiscardDialog) {
        // Back is handled in priority order: an open delete dialog closes first, then an open
        // discard dialog, and only then do unsaved changes open the discard dialog. For example,
        // with unsaved changes and the delete dialog open, the first back closes it, the second
        // shows the discard dialog and the third closes that. While changes are unsaved, system
        // back never leaves the screen on its own; leaving needs the discard confirmation.
        if (showDeleteDialog) {
            showDeleteDialog = false
        } else if (showDiscardDialog) {
            showDiscardDialog = false
        } else if (hasUnsavedChanges) {
            showDiscardDialog = true
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            // Add and Select show fixed resource strings, while Edit shows the template's own
            // title.
            val toolbarTitle = when (screenMode) {
                ScreenMode.Add -> stringResource(2131887016)
                ScreenMode.Select -> stringResource(2131886485)
                ScreenMode.Edit -> title
            }
            // Actions appear only in Edit mode; delete from the menu opens the local confirmation
            // dialog instead of deleting at once.
            val toolbarActions: (@Composable () -> Unit)? = if (screenMode == ScreenMode.Edit) {
                {
                    TemplateActions(
                        items = items,
                        onSendButtonClick = onSendButtonClick,
                        menuExpanded = actionsMenuExpanded,
                        onMenuExpandedChange = { actionsMenuExpanded = it },
                        onDeleteClick = { showDeleteDialog = true },
                    )
                }
            } else {
                null
            }
            // The toolbar back icon checks only unsaved changes, because a dialog that is showing
            // covers the toolbar.
            TopBar(
                title = ToolbarTitle(toolbarTitle),
                navigationIcon = NavigationIcon(ToolbarIcon.Back) {
                    if (hasUnsavedChanges) {
                        showDiscardDialog = true
                    } else {
                        onBackClick()
                    }
                },
                actions = toolbarActions,
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding, vertical = Dimens.rowVerticalPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(2131887363),
                    color = LoopTheme.colors.text.primary,
                    style = LoopTheme.typography.body,
                )
                // The title field is read-only outside Add mode, so in Edit mode this link,
                // through onTitleEditClick, is the way to start a title change.
                if (screenMode == ScreenMode.Edit) {
                    Text(
                        text = stringResource(2131886483),
                        modifier = Modifier.noRippleClickable(onTitleEditClick, true),
                        color = LoopTheme.colors.action.primary,
                        style = LoopTheme.typography.body,
                    )
                }
            }

            // Focus is tracked only to color the border, and autoFocus applies only in Add mode.
            // Titles are capped at 64 characters.
            TitleTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding)
                    .onFocusChanged { isTitleFocused = it.isFocused }
                    .thenIf(screenMode == ScreenMode.Add) { autoFocus() },
                value = title,
                onValueChange = onTitleChanged,
                maxLength = 64,
                minHeight = minFieldHeight,
                maxHeight = minFieldHeight,
                singleLine = true,
                readOnly = screenMode != ScreenMode.Add,
                shape = Dimens.textFieldShape,
                containerColor = LoopTheme.colors.surface.field,
                borderColor = if (isTitleFocused) LoopTheme.colors.border.focused else null,
                verticalPadding = Dimens.rowVerticalPadding,
                trailingContent = {
                    if (screenMode == ScreenMode.Add && title.isNotEmpty()) {
                        // The clear button appears only in Add mode with a non-empty title; it
                        // clears by sending an empty string through onTitleChanged, like ordinary
                        // typing.
                        IconButton(onClick = { onTitleChanged("") }) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                },
            )

            // A null list means items are still loading; an empty list shows the empty state,
            // whose add button needs a non-blank title.
            if (items == null) {
                LoadingIndicator()
            } else if (items.isEmpty()) {
                EmptyTemplateContent(onAddItemClick, title.isNotBlank())
            } else {
                // The list shares listState with reorderableState, which lets drag positions map
                // onto the lazy list's item indexes.
                LazyColumn(
                    modifier = listModifier,
                    state = listState,
                    contentPadding = listContentPadding,
                ) {
                    // templateItems gets the screen mode and all item callbacks, so what each row
                    // offers depends on the same mode as the toolbar.
                    templateItems(
                        items = items,
                        screenMode = screenMode,
                        reorderableState = reorderableState,
                        itemModifier = itemModifier,
                        view = view,
                        onTaskDragEnd = onTaskDragEnd,
                        subItemsMap = subItemsMap,
                        onTaskDeleteConfirmed = onTaskDeleteConfirmed,
                        knownLoopersNameMap = knownLoopersNameMap,
                        onTaskClick = onTaskClick,
                        onAddItemClick = onAddItemClick,
                    )
                }
            }
        }

        // Drawn over the bottom of the list, and only in Select mode while the sheet is hidden.
        // The label is formatted with the item count, or 0 while items is null. Enabling needs a
        // non-blank title and at least one item: a title of only spaces, or an empty list,
        // disables it. isSaving switches it to a loading state.
        if (!isBottomSheetVisible && screenMode == ScreenMode.Select) {
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding)
                    .navigationBarsPadding()
                    .height(Dimens.buttonHeight)
                    .align(Alignment.BottomCenter),
                text = stringResource(2131886151, items?.size ?: 0),
                enabled = title.isNotBlank() && items != null && items.isNotEmpty(),
                isLoading = isSaving,
                onClick = onSaveClick,
            )
        }

        // The sheet is always composed, with isVisible deciding whether it shows. It is set up for
        // top-level new tasks: not a subtask, not editing, no parent, and no update or move
        // callbacks.
        TaskBottomSheet(
            state = bottomSheetState,
            isVisible = isBottomSheetVisible,
            isSubTask = false,
            isEditing = false,
            onSetVisibility = onSetBottomSheetVisibility,
            onTaskAdded = onTaskAdded,
            onTaskDeleteConfirmed = onTaskDeleteConfirmed,
            onTaskUpdated = null,
            onAddSubItemClick = onAddSubItemClick,
            onTaskMoved = null,
            provideNewTask = provideNewTask,
            onAdvancedFeatureUpgradeClick = onAdvancedFeatureUpgradeClick,
            parentTask = null,
            onDismiss = null,
        )
    }

    // Both dialogs are composed after the Box. Confirming clears the flag first, so the dialog
    // closes whatever onListDeleteConfirmClick then does; the title is formatted into the message.
    if (showDeleteDialog) {
        ConfirmationDialog(
            title = stringResource(2131886437, title),
            message = stringResource(2131886434),
            confirmButtonColor = LoopTheme.colors.status.error,
            onConfirm = {
                showDeleteDialog = false
                onListDeleteConfirmClick()
            },
            onDismiss = { showDeleteDialog = false },
        )
    }

    // Confirming discard calls onBackClick, the same exit taken when there are no unsaved changes,
    // so the unsaved edits are not saved here.
    if (showDiscardDialog) {
        ConfirmationDialog(
            title = stringResource(2131886456),
            message = stringResource(2131886455),
            confirmButtonColor = LoopTheme.colors.status.error,
            onConfirm = {
                showDiscardDialog = false
                onBackClick()
            },
            onDismiss = { showDiscardDialog = false },
        )
    }
}

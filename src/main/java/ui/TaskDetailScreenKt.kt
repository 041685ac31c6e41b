/*
 * Renders the task detail and edit screen in Compose and routes every user action back to a
 * TaskDetailViewModel. TaskDetailScreen collects the view model's state flows, registers the
 * due-date and assignee result callbacks, starts task partitioning once, and passes plain values
 * and method references to TaskItemContent. TaskItemContent holds only UI-local state: the editing
 * flag, description visibility, the task awaiting delete confirmation, the discard dialog and the
 * two text field values. Edits travel up through callbacks; the changed task flows back down and
 * re-syncs the text fields. TaskIconButton is the clear button used by the assignee and due-date
 * rows.
 */
package ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.dialog.ConfirmActionDialog as ConfirmationDialog
import app.input.TaskTextField
import app.swipe2.AssigneeRow
import app.swipe2.DeleteTaskDialog
import app.swipe2.DueDateRow
import app.swipe2.TaskCheckbox
import app.theme.Dimens
import app.theme.NavigationIcon
import app.theme.NavigationIconType
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.toolbar.ToolbarTitle
import app.ui5.AppDivider
import app.ui5.SpacerSizes4
import app.ui.TopBar
import app.ui6.TaskActionBar
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.coroutines.CategorizedTasks
import result.EventHandler
import result.ResultRecipient
import app.sync.ControlState
import taskdetail.ScreenMode
import ws.loops.app.R
import ws.loops.app.viewModel.todo.TaskDetailViewModel

/**
 * Side length of the completion checkbox beside the title.
 */
val CheckboxSize = 36.dp
/**
 * Start inset shared by the description field and the assignee and due-date rows, so they line up
 * in one column to the right of the checkbox area.
 */
val ContentStartPadding = 58.dp
/**
 * Height cap for the title and description fields; longer text scrolls inside the field instead of
 * growing the header.
 */
val MaxTextFieldHeight = 100.dp

/**
 * Stateful entry point: it reads the view model and hands TaskItemContent plain values, so
 * TaskItemContent can be driven without a view model.
 */
@Composable
fun TaskDetailScreen(
    model: TaskDetailViewModel = hiltViewModel(),
    chooseAssigneeResult: ResultRecipient,
    chooseDueDateResult: ResultRecipient,
    replyToTaskResult: EventHandler
) {
    // Each collectAsState subscribes to a view model flow and recomposes this function whenever
    // that flow emits.
    val taskState = model.taskState.collectAsState()
    val allTasks = model.taskLists.collectAsState()
    val selectedSubItem = model.selectedSubItem.collectAsState()
    val isBottomSheetVisible = model.bottomSheetVisible.collectAsState()
    val isAssigneeDialogVisible = model.assignees.collectAsState()
    val isLoading = model.isLoading.collectAsState()
    // The refreshTrigger value is passed on as startEditing, which forces edit mode and changes
    // how back navigation behaves below.
    val isRefreshing = model.refreshTrigger.collectAsState()
    val isSaving = model.isSaving.collectAsState()

    // Results are only consumed while the bottom sheet is closed
    if (!isBottomSheetVisible.value) {
        // These calls run on every recomposition in which the sheet is closed; while the sheet is
        // open, no registration happens in that composition.
        chooseDueDateResult.register { model.onDueDateResult(it) }
        chooseAssigneeResult.register { model.onAssigneeResult(it) }
    }

    // Keyed on Unit, so partitionTasks runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.partitionTasks()
    }

    // Arguments are passed by name, so their order here does not matter; controlState and
    // userProfile are collected inline instead of being held in locals.
    TaskItemContent(
        screenMode = model.sourceScreen,
        task = taskState.value,
        task2 = allTasks.value,
        subItem = selectedSubItem.value,
        startEditing = isRefreshing.value,
        isBottomSheetVisible = isBottomSheetVisible.value,
        isEditable = !isSaving.value,
        controlState = model.colorState.collectAsState().value,
        userProfile = model.userProfile.collectAsState().value,
        onBottomSheetVisibleChange = model::setBottomSheetVisible,
        onMarkAsCompleteClickHandler = model::toggleComplete,
        onSubItemClickHandler = model::openSubItem,
        onSubItemChange = model::updateSubItem,
        onAddSubtask = model::addSubtask,
        onTitleChange = model::updateTitle,
        onDescriptionChange = model::updateDescription,
        onAssigneeClick = model::chooseAssignee,
        onDueDateClick = model::chooseDueDate,
        onDoneClick = model::save,
        onDeleteClick = model::delete,
        onRemoveAssignee = model::removeAssignee,
        onRemoveDueDate = model::removeDueDate,
        onReplyToTask = { replyToTaskResult.handle(it) },
        onSubItemSelected = model::selectSubItem,
        chooseAssigneeResult = chooseAssigneeResult,
        chooseDueDateResult = chooseDueDateResult,
        onDiscardChanges = model::discardChanges,
        onCloseEventHandler = model::close,
        onOptionsClick = model::openOptions,
        onMoveSubtask = model::moveSubtask,
        onSubItemCheckedChangeHandler = model::toggleSubItemComplete,
    )
}

/**
 * Stateless body of the screen: every change goes out through a callback, and only dialog, editing
 * and text-field state is kept locally.
 */
@Composable
fun TaskItemContent(
    screenMode: ScreenMode,
    task: Notification2,
    task2: CategorizedTasks,
    subItem: Notification2?,
    startEditing: Boolean,
    isBottomSheetVisible: Boolean,
    isEditable: Boolean,
    controlState: ControlState,
    userProfile: PublicUserProfile?,
    onBottomSheetVisibleChange: (Boolean) -> Unit,
    onMarkAsCompleteClickHandler: (Notification2) -> Unit,
    onSubItemClickHandler: (Notification2) -> Unit,
    onSubItemChange: (Notification2) -> Unit,
    onAddSubtask: () -> Unit,
    onTitleChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onAssigneeClick: () -> Unit,
    onDueDateClick: () -> Unit,
    onDoneClick: () -> Unit,
    onDeleteClick: (Notification2) -> Unit,
    onRemoveAssignee: () -> Unit,
    onRemoveDueDate: () -> Unit,
    onReplyToTask: (Notification2) -> Unit,
    onSubItemSelected: (Notification2) -> Unit,
    chooseAssigneeResult: ResultRecipient,
    chooseDueDateResult: ResultRecipient,
    onDiscardChanges: () -> Unit,
    onCloseEventHandler: () -> Unit,
    onOptionsClick: () -> Unit,
    onMoveSubtask: (Int, Int) -> Unit,
    onSubItemCheckedChangeHandler: (Notification2) -> Unit,
) {
    // Keyed on startEditing, so a change of that flag recreates the state and discards any local
    // toggle. Add mode always starts editing; View mode starts editing only when startEditing is
    // true.
    var isEditing by remember(startEditing) { mutableStateOf(startEditing || screenMode == ScreenMode.Add) }
    // Not keyed on task, so it starts from the first task only; afterwards the sync effect can
    // only turn it on, and the save, back and discard paths recompute it.
    val showDescription = remember { mutableStateOf(task.description.isNotBlank()) }
    // Task waiting for a delete confirmation
    val pendingDeleteTask = rememberSaveable { mutableStateOf<Notification2?>(null) }
    // rememberSaveable keeps the discard dialog open across configuration changes such as
    // rotation.
    val showDiscardDialog = rememberSaveable { mutableStateOf(false) }

    val textColor = ThemeTokens2.colors.text.primary
    val titleStyle = ThemeTokens2.typography.titleLarge.copy(color = textColor)
    val descriptionStyle = ThemeTokens2.typography.bodyLarge.copy(color = textColor)

    // One requester per field; the description requester is used both by the auto-focus effect and
    // by the action bar's add-description button.
    val titleFocusRequester = remember { FocusRequester() }
    val descriptionFocusRequester = remember { FocusRequester() }
    // The cursor starts collapsed at the end of the text: for the title "Buy milk", TextRange(8)
    // places it after the final k.
    val titleValue = remember {
        mutableStateOf(TextFieldValue(task.title, TextRange(task.title.length)))
    }
    val descriptionValue = remember {
        mutableStateOf(TextFieldValue(task.description, TextRange(task.description.length)))
    }

    // Not remembered, so this modifier chain is rebuilt on every recomposition.
    val checkboxModifier = Dimens.itemModifier()
        .padding(start = Dimens.paddingXSmall, top = Dimens.paddingSmall)
        .size(CheckboxSize)
    // Remembered per isEditable value, so the alpha lambda is rebuilt when saving starts or ends;
    // the field fades to 0.6 while isEditable is false.
    val titleModifier = remember(isEditable) {
        Modifier
            .padding(horizontal = Dimens.paddingMedium)
            .heightIn(max = MaxTextFieldHeight)
            .fillMaxWidth()
            .graphicsLayer { alpha = if (isEditable) 1f else 0.6f }
    }
    // Rebuilt whenever isEditable or isEditing changes; the alpha follows isEditable exactly as
    // the title does.
    val descriptionModifier = remember(isEditable, isEditing) {
        Modifier
            .padding(start = ContentStartPadding, end = Dimens.paddingMedium)
            .heightIn(max = MaxTextFieldHeight)
            .fillMaxWidth()
            .graphicsLayer { alpha = if (isEditable) 1f else 0.6f }
    }
    // No keys, so this modifier is built once and fixes each detail row at 40dp.
    val detailRowModifier = remember {
        Modifier
            .height(40.dp)
            .fillMaxWidth()
            .padding(start = ContentStartPadding, end = Dimens.paddingMedium)
    }

    // Keep the text fields in sync with the task coming from the view model
    LaunchedEffect(task) {
        // Only the text is compared, so when the view model echoes back what the user just typed,
        // the local value and its cursor are kept; replacing it on every keystroke would jump the
        // cursor to the end.
        if (titleValue.value.text != task.title) {
            titleValue.value = TextFieldValue(task.title, TextRange(task.title.length))
        }
        if (descriptionValue.value.text != task.description) {
            descriptionValue.value = TextFieldValue(task.description, TextRange(task.description.length))
        }
        // This only ever reveals the description; hiding is left to the save, back and discard
        // paths.
        if (task.description.isNotBlank()) {
            showDescription.value = true
        }
    }

    // Enabled only while there is something to unwind, so in plain view mode the system back falls
    // through to the enclosing handler. The when below unwinds one layer per press, from the sheet
    // to the dialogs to editing. For example, while editing in View mode with the delete dialog
    // open, the first press clears the dialog and the second leaves edit mode.
    BackHandler(
        enabled = startEditing || screenMode == ScreenMode.Add || isBottomSheetVisible ||
            (isEditing && screenMode == ScreenMode.View) ||
            pendingDeleteTask.value != null || showDiscardDialog.value
    ) {
        when {
            isBottomSheetVisible -> onBottomSheetVisibleChange(false)
            pendingDeleteTask.value != null -> pendingDeleteTask.value = null
            showDiscardDialog.value -> showDiscardDialog.value = false
            // In Add mode or with startEditing set, back never drops edits silently; it asks for
            // confirmation through the discard dialog.
            startEditing || screenMode == ScreenMode.Add -> showDiscardDialog.value = true
            else -> {
                // Leaving edit mode also re-hides an empty description field that was opened but
                // left blank.
                isEditing = false
                showDescription.value = task.description.isNotBlank()
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .imePadding()
    ) {
        Column {
            // Used as an expression, this when must cover every ScreenMode, so a new mode would
            // have to choose its own title here.
            val titleRes = when (screenMode) {
                ScreenMode.Add -> R.string.add_todo
                ScreenMode.View -> if (isEditing) R.string.edit_task else R.string.task_details
            }
            TopBar(
                title = ToolbarTitle(stringResource(titleRes)),
                navigationIcon = NavigationIcon(NavigationIconType.Back) {
                    // The toolbar back follows the same order as the system back but skips the
                    // dialog cases, and in plain view mode it closes the screen through
                    // onCloseEventHandler.
                    when {
                        isBottomSheetVisible -> onBottomSheetVisibleChange(false)
                        startEditing || screenMode == ScreenMode.Add -> showDiscardDialog.value = true
                        isEditing -> {
                            isEditing = false
                            showDescription.value = task.description.isNotBlank()
                        }
                        else -> onCloseEventHandler()
                    }
                },
            )
            SpacerSizes4()
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The whole task is passed on, and the view model decides the new completion
                // state.
                TaskCheckbox(
                    modifier = checkboxModifier,
                    checked = task.isCompleted,
                    onClick = { onMarkAsCompleteClickHandler(task) },
                )
                // Read-only while saving or when not editing; the placeholder also switches to the
                // untitled text once editing is blocked by saving.
                TaskTextField(
                    modifier = titleModifier.focusRequester(titleFocusRequester),
                    value = titleValue.value,
                    readOnly = !isEditable || !isEditing,
                    placeholderRes = if (isEditable) R.string.add_title else R.string.add_untitled,
                    placeholderColor = ThemeTokens2.colors.text.tertiary,
                    textStyle = if (task.isCompleted) {
                        titleStyle.copy(textDecoration = TextDecoration.LineThrough)
                    } else {
                        titleStyle
                    },
                    maxLength = 1024,
                    onValueChange = {
                        titleValue.value = it
                        onTitleChange(it.text)
                    },
                )
            }

            // The && binds before the ||, so the field shows when showDescription is set, or when
            // editing a task whose description is not blank.
            if (showDescription.value || isEditing && task.description.isNotBlank()) {
                // This effect runs each time the description block enters composition, so
                // revealing the field focuses it; that includes the first display of a task that
                // already has a description.
                LaunchedEffect(Unit) {
                    descriptionFocusRequester.requestFocus()
                }
                SpacerSizes4()
                // The local value is updated before the view model is told, which keeps the
                // selection stable while typing.
                TaskTextField(
                    modifier = descriptionModifier.focusRequester(descriptionFocusRequester),
                    value = descriptionValue.value,
                    readOnly = !isEditable || !isEditing,
                    multiline = true,
                    placeholderRes = if (isEditable) R.string.add_description else R.string.empty_description,
                    placeholderColor = ThemeTokens2.colors.text.tertiary,
                    textStyle = if (task.isCompleted) {
                        descriptionStyle.copy(textDecoration = TextDecoration.LineThrough)
                    } else {
                        descriptionStyle
                    },
                    onValueChange = {
                        descriptionValue.value = it
                        onDescriptionChange(it.text)
                    },
                )
            }

            // The row appears only when the task has an assignee; clicks and the remove button act
            // only in Add mode or while editing.
            task.assignee?.let { assignee ->
                SpacerSizes4()
                Row(modifier = detailRowModifier, verticalAlignment = Alignment.CenterVertically) {
                    // Completed tasks draw the assignee with a strike-through, matching the title
                    // and description.
                    val assigneeStyle = if (task.isCompleted) {
                        ThemeTokens2.typography.bodyMedium.copy(
                            color = textColor,
                            textDecoration = TextDecoration.LineThrough
                        )
                    } else {
                        ThemeTokens2.typography.bodyMedium.copy(color = textColor)
                    }
                    AssigneeRow(
                        modifier = Modifier.weight(1f),
                        isSelected = false,
                        showRemove = false,
                        assignee = assignee,
                        userProfile = userProfile,
                        textStyle = assigneeStyle,
                        textColor = textColor,
                        onClick = {
                            if (screenMode == ScreenMode.Add || isEditing) {
                                onAssigneeClick()
                            }
                        },
                    )
                    if (screenMode == ScreenMode.Add || isEditing) {
                        TaskIconButton(onClick = onRemoveAssignee)
                    }
                }
            }

            // Unlike the assignee row, no spacer comes before this row. The style sets no colour,
            // so the colour comes from the separate textColor argument.
            task.dueDate?.let { dueDate ->
                Row(modifier = detailRowModifier, verticalAlignment = Alignment.CenterVertically) {
                    val dueDateStyle = if (task.isCompleted) {
                        ThemeTokens2.typography.bodyMedium.copy(textDecoration = TextDecoration.LineThrough)
                    } else {
                        ThemeTokens2.typography.bodyMedium
                    }
                    // As with the assignee row, a tap reopens the due-date picker only in Add mode
                    // or while editing.
                    DueDateRow(
                        modifier = Modifier.weight(1f),
                        dueDateOptions = task.dueDateOptions,
                        isSelected = false,
                        showIcon = false,
                        showTime = true,
                        dueDate = dueDate,
                        textColor = textColor,
                        onClick = {
                            if (screenMode == ScreenMode.Add || isEditing) {
                                onDueDateClick()
                            }
                        },
                        textStyle = dueDateStyle,
                    )
                    if (screenMode == ScreenMode.Add || isEditing) {
                        TaskIconButton(onClick = onRemoveDueDate)
                    }
                }
            }

            SpacerSizes4()
            AppDivider(thickness = Dimens.dividerThickness, color = ThemeTokens2.colors.divider)

            // weight(1f) is taken from the enclosing Column, so the list fills whatever height is
            // left between the header rows and the action bar.
            val listModifier = remember {
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(top = Dimens.paddingMedium)
            }
            // The arguments are positional, so their meaning rests on SubItemList's parameter
            // order. Taps on sub-items are ignored while editing, the reply lambda is null for
            // reply tasks, and delete only stores the sub-item as pending confirmation.
            SubItemList(
                listModifier,
                PaddingValues(start = Dimens.paddingXLarge, end = Dimens.paddingMedium),
                isEditing,
                true,
                task2,
                userProfile,
                onMarkAsCompleteClickHandler,
                { subtask: Notification2 ->
                    if (!isEditing) {
                        onSubItemClickHandler(subtask)
                    }
                },
                onAddSubtask,
                when (task.isReply) {
                    // isReply is a Boolean, so true and false together make this when exhaustive.
                    true -> null
                    false -> { subtask: Notification2 -> onReplyToTask(subtask) }
                },
                { subtask: Notification2 -> pendingDeleteTask.value = subtask },
                onMoveSubtask,
                onSubItemCheckedChangeHandler,
            )

            // Subtasks can't get an assignee, a due date or replies of their own
            val onAssignee = if (task.parentId == null) onAssigneeClick else null
            // The same top-level test gates the due-date and reply handlers; a subtask passes null
            // for each.
            val onDueDate = if (task.parentId == null) onDueDateClick else null
            val onReply: (() -> Unit)? = if (task.parentId == null) {
                { onReplyToTask(task) }
            } else {
                null
            }
            // canSave reads the view model's title, not the local field value, so it turns on once
            // the typed text has come back from the view model.
            TaskActionBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeTokens2.colors.background)
                    .padding(bottom = Dimens.paddingMedium),
                isEditing = isEditing,
                isCompleted = task.isCompleted,
                canSave = task.title.isNotBlank(),
                controlState = controlState,
                height = Dimens.actionBarHeight,
                onSave = {
                    onDoneClick()
                    isEditing = false
                    showDescription.value = task.description.isNotBlank()
                },
                onAddDescription = {
                    if (showDescription.value) {
                        // The first tap reveals the field, which then focuses itself through the
                        // effect above; later taps only move focus back to it.
                        descriptionFocusRequester.requestFocus()
                    } else {
                        showDescription.value = true
                    }
                },
                onAssigneeClick = onAssignee,
                onDueDateClick = onDueDate,
                onMoreClick = null,
                onEditClick = { isEditing = true },
                onDeleteClick = { pendingDeleteTask.value = task },
                onReplyClick = onReply,
                onOptionsClick = onOptionsClick,
            )
        }

        // Replies from the sheet are allowed only for top-level tasks, and only when not editing.
        val onReplyFromSheet: ((Notification2) -> Unit)? = if (task.parentId == null) {
            if (!isEditing) {
                { subtask: Notification2 -> onReplyToTask(subtask) }
            } else {
                null
            }
        } else {
            null
        }
        // Placed last in the Box, so it draws above the column; the result recipients are withheld
        // for subtasks, matching the action bar rules.
        TaskBottomSheet(
            subItem = subItem,
            isVisible = isBottomSheetVisible,
            isEditing = isEditing,
            showHandle = true,
            onVisibleChange = onBottomSheetVisibleChange,
            onSubItemChange = onSubItemChange,
            onDeleteClick = onDeleteClick,
            onReplyClick = onReplyFromSheet,
            onDismiss = null,
            onMarkAsCompleteClickHandler = onMarkAsCompleteClickHandler,
            onSubItemSelected = onSubItemSelected,
            onOptionsClick = onOptionsClick,
            chooseAssigneeResult = if (task.parentId == null) chooseAssigneeResult else null,
            chooseDueDateResult = if (task.parentId == null) chooseDueDateResult else null,
        )
    }

    // The title shown is that of the task waiting for confirmation. The task
    // actually deleted is always taskToDelete.
    pendingDeleteTask.value?.let { taskToDelete ->
        DeleteTaskDialog(
            title = taskToDelete.title,
            onConfirm = {
                onDeleteClick(taskToDelete)
                pendingDeleteTask.value = null
            },
            onDismiss = { pendingDeleteTask.value = null },
        )
    }

    // Confirming resets the local editing state first and then calls onDiscardChanges; the view
    // model is expected to restore the task, which the sync effect then copies into the fields.
    if (showDiscardDialog.value) {
        ConfirmationDialog(
            title = stringResource(R.string.discard_changes_title),
            text = stringResource(R.string.discard_changes_message),
            confirmColor = ThemeTokens2.colors.error,
            onConfirm = {
                showDiscardDialog.value = false
                isEditing = false
                showDescription.value = task.description.isNotBlank()
                onDiscardChanges()
            },
            onDismiss = { showDiscardDialog.value = false },
        )
    }
}

// Small round button that clears the value of a detail row
@Composable
fun TaskIconButton(
    onClick: () -> Unit,
) {
    // A 30dp box with tiny outer padding, a filled background clipped to the small shape, and a
    // click target; the inner padding shrinks the icon inside it.
    val backgroundColor = ThemeTokens2.colors.surface.secondary
    val sizeModifier = Modifier
        .size(30.dp)
        .padding(Dimens.paddingTiny)
    val shape = Dimens.smallShape
    // The tint uses the background colour, so the icon shows in that colour on the secondary
    // surface fill.
    Icon(
        painter = painterResource(id = R.drawable.ic_remove),
        contentDescription = "",
        modifier = sizeModifier
            .background(backgroundColor, shape)
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(Dimens.paddingXSmall),
        tint = ThemeTokens2.colors.background,
    )
}

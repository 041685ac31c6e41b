package ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.coroutines.UpdateTaskLambda
import app.navigation.ChooseAssigneeSheetDestination
import app.navigation.DatePickerBottomSheetDestination
import app.sync.ControlState
import app.ui5.TaskIdentity
import app.sync.SessionState
import com.ramcosta.composedestinations.result.ResultRecipient
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.launch
import model.TodoTask
import ws.loops.app.R
import ws.loops.app.viewModel.TodoViewModel
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

/**
 * The todo sheet in its plainest form, written from TodoBottomSheetViewModel (the given `TodoBottomSheet`,
 * `ui/TodoBottomSheetScreen.kt`, is lowered and stays out). Closed, it offers to add a todo; open (the todo view model's
 * IS_BOTTOM_SHEET_VISIBLE), it edits the selected task, or in add mode (nothing selected) a new one made as the given add
 * mode makes it (NewTaskProvider: title "", on top; SheetOpenCoroutine selects it). The title writes through
 * SelectedTaskTextUpdater, and so does the description (its field shown once asked for); the assignee and due-date rows open the built sheets, whose
 * results come back through ResultHandler; save stores the task as the given save does (UpdateTaskLambda) and closes
 * the sheet. A task opened from the list is ticked done (onTaskToggled), deleted (onTaskDeleted) or opened
 * (openTask) through the todo view model; back closes the sheet. While the
 * workspace lacks the advanced todos, their buttons (add from a list, save as a list, add a subtask) open the upgrade
 * dialog.
 */
@Composable
fun TodoSheet(
    todoViewModel: TodoViewModel,
    chooseAssigneeResult: ResultRecipient<ChooseAssigneeSheetDestination, Any?>,
    chooseDueDateResult: ResultRecipient<DatePickerBottomSheetDestination, Any?>,
    viewModel: TodoBottomSheetViewModel = hiltViewModel(),
) {
    val visible by todoViewModel.bottomSheetVisibleState.collectAsState()
    val selected by todoViewModel.selectedTask.collectAsState()
    val task by viewModel.selectedTask.collectAsState()
    val descriptionVisible by viewModel.isDescriptionVisible.collectAsState()
    // The pickers' results are the sheet's while it shows (the todo list's action bar takes them otherwise).
    if (visible == true) {
        chooseDueDateResult.onNavResult(ResultHandler(viewModel, 0))
        chooseAssigneeResult.onNavResult(ResultHandler(viewModel, 1))
    }
    LaunchedEffect(visible, selected) {
        val current = viewModel.selectedTask.value
        val chosen = selected as TodoTask?
        when {
            visible != true -> {
                viewModel.savedState["SELECTED_TASK"] = null
                viewModel.savedState[TodoBottomSheetViewModel.IS_DESCRIPTION_VISIBLE_KEY] = false
            }
            chosen != null -> if (current?.id != chosen.id) viewModel.selectTask(chosen)
            current == null -> viewModel.selectTask(
                todoViewModel.taskStore.createTask(todoViewModel.channelId, title = "", sessionState = SessionState.AddOnTop)
            )
        }
    }
    // Without the advanced todos (Upgradable: an unpaid workspace), their buttons open the upgrade dialog
    // (ViewModelButtonAction: add from a list 0, add a subtask 1, save as a list 2).
    val advancedTodos by todoViewModel.connectionStatus.collectAsState()
    val upgradable = advancedTodos == ControlState.Upgradable
    val shown = task
    if (visible != true || shown == null) {
        TextButton(onClick = { todoViewModel.savedStateHandle["IS_BOTTOM_SHEET_VISIBLE"] = true }) { Text(stringResource(R.string.add_todo)) }
        if (upgradable) {
            TextButton(onClick = { ViewModelButtonAction(todoViewModel, 0)() }) { Text(stringResource(R.string.todo_add_from_list)) }
            TextButton(onClick = { ViewModelButtonAction(todoViewModel, 2)() }) { Text(stringResource(R.string.todo_save_as_list)) }
        }
        return
    }
    // Back closes the open sheet first (the chat stays).
    BackHandler { todoViewModel.clearSelection() }
    val title = remember(shown.id) { mutableStateOf(TextFieldValue(shown.getTitle())) }
    val description = remember(shown.id) { mutableStateOf(TextFieldValue(shown.getText())) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        TextField(
            value = title.value,
            onValueChange = SelectedTaskTextUpdater(viewModel, title, 0),
            placeholder = { Text(stringResource(R.string.add_title)) },
        )
        // The description field shows once asked for (the sheet's IS_DESCRIPTION_VISIBLE), or with the task's own text.
        if (descriptionVisible || shown.getText().isNotEmpty()) {
            TextField(
                value = description.value,
                onValueChange = SelectedTaskTextUpdater(viewModel, description, 1),
                placeholder = { Text(stringResource(R.string.add_description)) },
            )
        } else {
            TextButton(onClick = { viewModel.savedState[TodoBottomSheetViewModel.IS_DESCRIPTION_VISIBLE_KEY] = true }) {
                Text(stringResource(R.string.add_description))
            }
        }
        // A task opened from the list (not a new one) can be ticked done, deleted or opened in the task detail.
        val stored = selected as TodoTask?
        if (stored != null) {
            Row(Modifier.toggleable(stored.isDone()) { todoViewModel.onTaskToggled(stored) }, verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = stored.isDone(), onCheckedChange = null)
                Text(stringResource(R.string.mark_done))
            }
            TextButton(onClick = { todoViewModel.onTaskDeleted(stored) }) { Text(stringResource(R.string.delete)) }
            TextButton(onClick = { todoViewModel.openTask(TaskIdentity(stored.id, stored.getParentId())) }) {
                Text(stringResource(R.string.task_details))
            }
        }
        TextButton(onClick = { viewModel.navigator.navigate(ChooseAssigneeSheetDestination.createRoute(shown.channelId, shown.author?.id)) }) {
            Text(shown.author?.name ?: stringResource(R.string.assignee))
        }
        TextButton(onClick = {
            val dueDate = shown.readAt?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it.millis), ZoneId.systemDefault()) }
            viewModel.navigator.navigate(DatePickerBottomSheetDestination.createRoute(dueDate, shown.pinned))
        }) {
            Text(shown.readAt?.toLocalDate()?.toString() ?: stringResource(R.string.due_date))
        }
        if (upgradable) {
            TextButton(onClick = { ViewModelButtonAction(todoViewModel, 1)() }) { Text(stringResource(R.string.todo_add_subtask)) }
        }
        TextButton(onClick = {
            scope.launch {
                UpdateTaskLambda(todoViewModel, shown)()
                todoViewModel.clearSelection()
            }
        }) { Text(stringResource(R.string.save)) }
    }
}

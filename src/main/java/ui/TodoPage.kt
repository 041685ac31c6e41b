package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.ChooseAssigneeSheetDestination
import app.navigation.DatePickerBottomSheetDestination
import app.theme.TodoCategoryList
import app.theme.TodoItem
import app.theme.TodoList
import app.theme.TodoSection
import com.ramcosta.composedestinations.result.ResultRecipient
import model.TodoFilter
import ws.loops.app.viewModel.TodoViewModel

/**
 * The loop's todo page (the chat screen's Todos tab), the plainest one written from the built TodoViewModel (the given
 * `TodoScreenContent` reads another form of it and stays out): its open and done sections (tasksState); a row's check
 * toggles the task (onTaskToggled), a click opens it (onTaskClicked: the todo sheet below the list, or the task detail).
 */
@Composable
fun TodoPage(
    chooseAssigneeResult: ResultRecipient<ChooseAssigneeSheetDestination, Any?>,
    chooseDueDateResult: ResultRecipient<DatePickerBottomSheetDestination, Any?>,
    viewModel: TodoViewModel = hiltViewModel(),
) = Column {
    val tasks by viewModel.tasksState.collectAsState()
    val open = tasks?.openTasks.orEmpty().map(::TodoItem)
    Box(Modifier.weight(1f)) { TodoCategoryList(
        todos = TodoList(open, tasks?.closedTasks.orEmpty().map(::TodoItem)),
        openSection = TodoSection(expanded = true),
        filter = TodoFilter.All,
        doneSection = TodoSection(expanded = true),
        settings = null,
        onTodoClick = { viewModel.onTaskClicked(it.task, open.indexOf(it).takeIf { index -> index >= 0 }) },
        onTodoCheckedChange = { viewModel.onTaskToggled(it.task) },
        onTodoLongClick = {},
    ) }
    TodoSheet(viewModel, chooseAssigneeResult, chooseDueDateResult)
}

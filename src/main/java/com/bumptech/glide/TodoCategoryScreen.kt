package com.bumptech.glide

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.MarkTodoDoneTask
import app.theme.TodoCategoryContent
import app.theme.TodoList
import app.theme.TodoSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.TodoFilter
import todocategory.TodoCategoryTaskActions
import ws.loops.app.viewModel.TodoCategoryViewModel

/**
 * A todo category's screen (TodoCategoryScreen's content; e_2.A is its compiled form, a sheet scaffold around the same
 * list): the category's tasks in TodoCategoryContent, both sections shown, every task (no filter); a checked task is
 * stored done in the background (MarkTodoDoneTask) and leaves the list. The row's click opens the task in its loop's
 * Todos tab, and its long click selects it (TodoCategoryTaskActions 2 and 3).
 */
@Composable
fun todoCategoryScreen(viewModel: TodoCategoryViewModel = hiltViewModel()) {
    val tasks = viewModel.itemsFlow.collectAsState()
    val todos = remember { derivedStateOf { TodoList.of(tasks.value) } }
    val sections = remember { mutableStateOf(TodoSection(expanded = true)) }
    val doneSections = remember { mutableStateOf(TodoSection(expanded = true)) }
    val filter = remember { mutableStateOf(TodoFilter.All) }
    val settings = remember { mutableStateOf(false) }
    TodoCategoryContent(
        modifier = Modifier.fillMaxSize(),
        viewModel = viewModel,
        onTodoClick = { todo -> TodoCategoryTaskActions(viewModel, 2)(todo.task) },
        onTodoCheckedChange = { todo -> viewModel.viewModelScope.launch(Dispatchers.IO) { MarkTodoDoneTask(viewModel, todo.task)() } },
        onTodoLongClick = { todo -> TodoCategoryTaskActions(viewModel, 3)(todo.task) },
        todos = todos,
        openSection = sections,
        filter = filter,
        doneSection = doneSections,
        settings = settings,
    )
}

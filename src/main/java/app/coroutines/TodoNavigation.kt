package app.coroutines

import logging2.AppLogger
import app.navigation.TaskDetailDestination
import model.TodoTask
import taskdetail.ScreenMode
import ws.loops.app.viewModel.TodoViewModel

/**
 * Opens [task] (TodoNavigationCoroutine's job): a reply resolves to the task it replies to. Without
 * sub-items the task is selected at [index] and opened in the todo sheet; with sub-items it opens in the
 * task detail screen (View mode) on a pending sub-item, else on the reply itself, else on none.
 */
suspend fun TodoViewModel.openTodo(task: TodoTask, index: Int?) {
    val id = task.replyToId ?: task.id
    val subItems = taskStore.listSubtasks(id).getOrElse {
        AppLogger.error("Failed to get subItems for task with id: $id", it)
        emptyList()
    }
    if (subItems.isEmpty()) {
        savedStateHandle["SELECTED_TASK_INDEX"] = index
        savedStateHandle["SELECTED_TASK_ID"] = id
        val selected = findTaskById(id) ?: return
        savedStateHandle["SELECTED_TASK"] = selected
        savedStateHandle["IS_BOTTOM_SHEET_VISIBLE"] = true
    } else {
        // The pending sub-item is read before it is cleared.
        val subItemId = savedStateHandle.get<String>("SELECTED_SUB_ITEM_ID") ?: task.id.takeIf { task.hasReplyTo() }
        savedStateHandle["SELECTED_SUB_ITEM_ID"] = null
        navigator.navigate(TaskDetailDestination.buildRoute(id, subItemId, ScreenMode.View))
    }
}

package app.coroutines

import logging2.AppLogger
import model.TodoTask
import ws.loops.app.viewModel.TodoViewModel

/**
 * Opens [task] (TodoNavigationCoroutine's job): a reply resolves to the task it replies to. Without
 * sub-items the task is selected at [index] and opened in the todo sheet; with sub-items it belongs to
 * the task detail screen, whose destination is not in the graph, so nothing opens.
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
    }
}

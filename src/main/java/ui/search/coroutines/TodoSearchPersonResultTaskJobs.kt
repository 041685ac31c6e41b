package ui.search.coroutines

import app.model2.Notification2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel

/**
 * The todo search result's task jobs, which its view model and its action references launch (SelectTaskCoroutine,
 * UndoMarkTaskAsDone and ConfirmTodoDeletion, declared by no file, written as suspend functions).
 */

/** Stores [task] done and keeps the stored task as the pending action, which the undo reverts. */
suspend fun markTodoAsDone(viewModel: TodoSearchPersonResultViewModel, task: Notification2) {
    try {
        val updated = viewModel.activityStore.markTaskDone(task.id).getOrThrow()
        viewModel.pendingAction.update { updated }
    } catch (e: Throwable) {
        viewModel.showMessageResource(R.string.errorToastMessage)
        AppLogger.error("failed to mark todo as done", e)
    }
}

/** Reopens the task that was marked done, and the pending action ends. */
fun UndoMarkTaskAsDone(viewModel: TodoSearchPersonResultViewModel, task: Notification2): suspend CoroutineScope.() -> Unit = {
    try {
        viewModel.activityStore.markTaskOpen(task.id).getOrThrow()
    } catch (e: Throwable) {
        viewModel.showMessageResource(R.string.errorToastMessage)
        AppLogger.error("failed to undo marking todo as done", e)
    }
    viewModel.pendingAction.update { null }
}

/** Deletes the selected task from the store (and tells its loop). */
fun ConfirmTodoDeletion(viewModel: TodoSearchPersonResultViewModel, task: Notification2): suspend CoroutineScope.() -> Unit = {
    try {
        viewModel.activityStore.deleteTask(task.id, true).getOrThrow()
    } catch (e: Throwable) {
        viewModel.showMessageResource(R.string.errorToastMessage)
        AppLogger.error("failed to delete todo", e)
    }
}

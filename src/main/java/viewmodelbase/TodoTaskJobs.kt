package viewmodelbase

import app.coroutines.openTodo
import logging2.AppLogger
import model.TodoTask
import ws.loops.app.R
import ws.loops.app.viewModel.TodoViewModel

/** Deletes [task] from the todo list's store; a task open in the sheet is deselected first. A failure shows the error. */
suspend fun TodoViewModel.DeleteTaskCoroutine(task: TodoTask) {
    if (selectedTaskId.value == task.id) clearSelection()
    taskStore.deleteTask(task.id, true).onFailure {
        AppLogger.error("failed to delete task with id: ${task.id} on channel $channelId", it)
        showMessageResource(R.string.common_error_try_again_later)
    }
}

/** Opens the selected task's sub-items: the saved selection is opened as a task click would open it. */
suspend fun TodoViewModel.OpenSubItemsCoroutine(job: kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job>) {
    val task = findTaskById(null) ?: return
    openTodo(task, null)
}

/*
 * Deletes one task through the view model's task store, then either clears the selection or shows
 * an error message and logs the failure.
 */
package app.coroutines

import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.TodoCategoryViewModel

class DeleteTodoTask(
    private val viewModel: TodoCategoryViewModel,
    private val task: Notification2
) {
    suspend operator fun invoke() {
        val result = viewModel.taskStore.deleteTask(
            task.id,
            true
        )

        result.onSuccess {
            // isLoading is reset only on success; the failure branch leaves it unchanged.
            viewModel.isLoading.value = false
            viewModel.clearSelectedTask()
        }.onFailure {
            viewModel.showMessageResource(R.string.errorToastMessage)
            AppLogger.instance.error("failed to delete task", it)
        }
    }
}

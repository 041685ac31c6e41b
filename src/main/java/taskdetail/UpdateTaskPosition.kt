/*
 * Gives a moved task a new progress value derived from its neighbours at
 * viewModel.selectedPosition among the open tasks, then saves it. Afterwards it clears the request
 * code and resets the selection to -1.
 */
package taskdetail

import kotlinx.coroutines.CoroutineScope
import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.todo.TaskDetailViewModel

private suspend fun updateTaskPosition(viewModel: TaskDetailViewModel, task: Notification2) {
    val newPosition = viewModel.selectedPosition
    val openTasks = viewModel.taskLists.value.openTasks
    var fontSize = 0.0

    if (openTasks == null) {
        fontSize = 0.0
    } else {
        when {
            // A single-element list lands here rather than in the last-index branch, because
            // position 0 is checked first.
            newPosition == 0 -> {
                // Half of the progress at index 1, or its own when it is alone.
                fontSize = openTasks.getOrNull(1)?.progress?.div(2) ?: openTasks[0].progress
            }
            newPosition == openTasks.lastIndex -> {
                // The value is the previous task's progress plus 1000000, so 50 becomes 1000050.
                fontSize = openTasks[newPosition - 1].progress + 1000000
            }
            else -> {
                // This is the midpoint of both neighbours: 10 and 30 give 20.
                fontSize = (openTasks[newPosition - 1].progress + openTasks[newPosition + 1].progress) / 2.0
            }
        }
    }

    val updatedTask = task.copy(progress = fontSize)
    val error = viewModel.taskRepository.updateTask(updatedTask, false).exceptionOrNull()
    if (error != null) {
        AppLogger.e("failed to update task with id: ${updatedTask.id}", error)
        viewModel.showMessageResource(R.string.tasks_general_error)
    }
    // These resets run even when the update failed.
    viewModel.requestCode = null
    viewModel.selectedPosition = -1
}

/** The task detail's sub-item move as its view model launches it. */
class UpdateTaskPosition(private val viewModel: TaskDetailViewModel, private val task: Notification2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateTaskPosition(viewModel, task)
}

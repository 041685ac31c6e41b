/*
 * Creates a new blank task in the repository when invoked as a suspend function. When type is 0,
 * it makes a sub-item under the task held by a detail view model. Any other type makes a top-level
 * item in a to-do list.
 */
package ui

import data.InsertPosition
import todo.BaseTaskViewModel
import ws.loops.app.viewModel.TodoViewModel
import ws.loops.app.viewModel.todo.TaskDetailViewModel
import ws.loops.common.model.Task

class NewTaskProvider(private val instance: BaseTaskViewModel, private val type: Int) : suspend () -> Task {
    override suspend fun invoke(): Task {
        return when (type) {
            0 -> {
                // The cast throws ClassCastException unless type 0 is paired with a
                // TaskDetailViewModel.
                val receiver = instance as TaskDetailViewModel
                val task = receiver.task
                // The child takes the parent's listId and groupId, uses the parent's id as
                // parentId, and is added at the bottom.
                receiver.taskRepository.createTask(
                    listId = task.value.listId,
                    groupId = task.value.groupId,
                    title = "",
                    parentId = task.value.id,
                    position = InsertPosition.AddOnBottom
                )
            }
            else -> {
                val receiver = instance as TodoViewModel
                // Top-level tasks pass no groupId or parentId and are inserted at the top of the
                // list.
                receiver.taskRepository.createTask(
                    listId = receiver.listId,
                    title = "",
                    position = InsertPosition.AddOnTop
                )
            }
        }
    }
}

package taskdetail

import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.todo.TaskDetailViewModel

private suspend fun saveSubItem(viewModel: TaskDetailViewModel, model: Notification2) {
    try {
        // The flag follows whether the task on screen has a parent, not the sub item.
        viewModel.taskRepository.saveTask(model, !viewModel.taskState.value.hasParent()).getOrThrow()
    } catch (e: Throwable) {
        AppLogger.e("Failed to save sub item with id: ${model.id}", e)
        viewModel.showMessageResource(R.string.tasks_general_error)
    }
}

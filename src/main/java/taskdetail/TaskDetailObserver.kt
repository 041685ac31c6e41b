/*
 * Feeds each update of the observed task into a TaskDetailCollector with argument 0.
 */
package taskdetail

import ws.loops.app.viewModel.todo.TaskDetailViewModel

private suspend fun observeTaskDetail(viewModel: TaskDetailViewModel) {
    viewModel.taskRepository.observeTask(viewModel.taskId).collect(TaskDetailCollector(viewModel, 0))
}

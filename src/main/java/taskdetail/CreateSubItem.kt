/*
 * Observes the current task's child tasks by querying the repository's database for rows whose
 * parent id equals the view model's task id, ordered by index, and passing the results to a
 * TaskDetailCollector.
 */
package taskdetail

import app.messaging2.QueryBuilder
import app.sync.TaskIndexAccessor2
import app.sync.TaskParentIdAccessor2
import queries.observeQuery
import ws.loops.app.viewModel.todo.TaskDetailViewModel

private suspend fun createSubItem(viewModel: TaskDetailViewModel) {
    val taskRepository = viewModel.taskRepository
    val parentId = viewModel.taskId
    // Query for the tasks whose parent is this task
    val queryBuilder = QueryBuilder()
    queryBuilder.from(taskRepository.database)
    queryBuilder.where(TaskParentIdAccessor2)
    queryBuilder.equalTo(parentId)
    queryBuilder.orderBy(TaskIndexAccessor2)
    val query = queryBuilder.query
    // The call suspends for as long as the observed query keeps emitting.
    observeQuery(taskRepository.database, query).collect(TaskDetailCollector(viewModel, 1))
}

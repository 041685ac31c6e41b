package app.coroutines

import app.model2.Notification2
import kotlinx.coroutines.sync.withLock
import ws.loops.app.viewModel.TodoViewModel

suspend fun TodoObserveEffect(viewModel: TodoViewModel) {
    // Items go through wrap2, then to ActionDispatcher with 19 instead of 18.
    viewModel.itemsFlow.collect { items ->
        // The listed tasks, parted into the open section and the done section.
        val tasks = (items as List<*>?).orEmpty().filterIsInstance<Notification2>()
        viewModel.mutex.withLock {
            viewModel.tasksState.value = CategorizedTasks(tasks.filterNot { it.isDone() }, tasks.filter { it.isDone() })
        }
    }
}

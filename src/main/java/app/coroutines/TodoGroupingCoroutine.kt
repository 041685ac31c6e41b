package app.coroutines

import app.model2.Notification2
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.TodoViewModel

internal suspend fun TodoGroupingCoroutine(
    items: List<Notification2>, viewModel: TodoViewModel
): List<Notification2> {
    val groupedSubtasks = mutableMapOf<String, List<Notification2>>()
    val topLevelTasks = mutableListOf<Notification2>()

    // Single pass through the list to categorize items
    items.forEach { todo ->
        when {
            // Done subtasks go into the returned list as if top-level, in input order.
            todo.replyToId != null && todo.isDone() -> {
                // Completed subtasks are kept in the returned list
                topLevelTasks.add(todo)
            }
            todo.replyToId != null -> {
                // Open subtasks are collected when their parent is processed
            }
            else -> {
                // Top-level task - find its subtasks
                val todoId = todo.id
                // This list also holds done subtasks. A missing order sorts last, so orders 2,
                // null, 1 become 1, 2, null.
                val subtasks = items.filter { it.replyToId == todoId }
                    .sortedBy { it.position }
                groupedSubtasks[todoId] = subtasks
                topLevelTasks.add(todo)
            }
        }
    }

    // Update the subtasks map
    @Suppress("UNCHECKED_CAST") (viewModel.itemsState as MutableStateFlow<Any>).update { groupedSubtasks.toPersistentMap() }
    // Open subtasks never appear here, only in the grouped map.
    return topLevelTasks
}

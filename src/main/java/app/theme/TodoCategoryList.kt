package app.theme

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.model2.Notification2
import com.bumptech.glide.d_2
import model.TodoFilter
import ws.loops.app.R

/** A task as a todo list shows it. */
data class TodoItem(val task: Notification2) {
    val isDone: Boolean get() = task.isDone()
}

/** The tasks of a todo list, split into the open ones and the done ones. */
data class TodoList(val open: List<TodoItem>, val done: List<TodoItem>) {
    companion object {
        fun of(tasks: List<Notification2>): TodoList {
            val items = tasks.map(::TodoItem)
            return TodoList(items.filterNot { it.isDone }, items.filter { it.isDone })
        }
    }
}

/** Whether a section of a todo list (its open or its done tasks) shows its rows. */
data class TodoSection(val expanded: Boolean)

/**
 * A todo list: the open tasks, then a "done" header with the done ones (each section only while expanded); with
 * [TodoFilter.AssignedToMe] only the tasks assigned to the signed-in user.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TodoCategoryList(
    todos: TodoList,
    openSection: TodoSection,
    filter: TodoFilter,
    doneSection: TodoSection,
    settings: Any?,
    onTodoClick: (TodoItem) -> Unit,
    onTodoCheckedChange: (TodoItem) -> Unit,
    onTodoLongClick: (TodoItem) -> Unit,
) {
    val shown: (TodoItem) -> Boolean = { filter == TodoFilter.All || it.task.author?.id == d_2.c }
    val open = if (openSection.expanded) todos.open.filter(shown) else emptyList()
    val done = if (doneSection.expanded) todos.done.filter(shown) else emptyList()
    LazyColumn {
        items(open, key = { it.task.id }) { TodoRow(it, onTodoClick, onTodoCheckedChange, onTodoLongClick) }
        item { Text(stringResource(R.string.todo_done_section), Modifier.padding(16.dp)) }
        items(done, key = { it.task.id }) { TodoRow(it, onTodoClick, onTodoCheckedChange, onTodoLongClick) }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TodoRow(
    item: TodoItem,
    onTodoClick: (TodoItem) -> Unit,
    onTodoCheckedChange: (TodoItem) -> Unit,
    onTodoLongClick: (TodoItem) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().combinedClickable(onLongClick = { onTodoLongClick(item) }) { onTodoClick(item) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = item.isDone, onCheckedChange = { onTodoCheckedChange(item) })
        Text(
            item.task.getTitle(),
            textDecoration = if (item.isDone) TextDecoration.LineThrough else null,
        )
    }
}

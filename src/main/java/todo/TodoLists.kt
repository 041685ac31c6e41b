package todo

import app.auth.DateUtils
import model.TodoTask

/** The todo tab's open tasks: [today] those due today, before or undated, [tomorrow] those due later, each in list order. */
class TodoLists(open: List<TodoTask>) {
    val today: List<TodoTask> = open.filter { it.readAt?.toLocalDate()?.isAfter(DateUtils.today()) != true }
    val tomorrow: List<TodoTask> = open - today.toSet()
}

/** What the todo tab's action bar acts on: the [task] selected, and how it opens the due date and assignee pickers for it. */
class TodoActionBarState(val task: TodoTask?, val chooseDueDate: () -> Unit, val chooseAssignee: () -> Unit)

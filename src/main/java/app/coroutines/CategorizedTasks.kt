package app.coroutines

import app.model2.Notification2

/**
 * Either list may be null. saveTaskList treats a null openTasks as empty.
 */
data class CategorizedTasks(
    val openTasks: List<Notification2>?,
    val closedTasks: List<Notification2>?
)

/** The open tasks in list order, as the todo view model places a moved task among them. */
val CategorizedTasks.tasks: List<Notification2>? get() = openTasks

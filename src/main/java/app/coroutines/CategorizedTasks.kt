package app.coroutines

import app.model2.Notification2

/**
 * Either list may be null. saveTaskList treats a null openTasks as empty.
 */
data class CategorizedTasks(
    val openTasks: List<Notification2>?,
    val closedTasks: List<Notification2>?
)

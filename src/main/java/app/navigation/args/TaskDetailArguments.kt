/*
 * Holds a task id, an optional sub-item id and a ScreenMode.
 */
package app.navigation.args

import taskdetail.ScreenMode

data class TaskDetailArguments(
    val taskId: String,
    val selectedSubItemId: String?,
    val screenMode: ScreenMode
)

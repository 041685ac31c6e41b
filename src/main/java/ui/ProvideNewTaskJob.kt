/*
 * A coroutine body that opens the task detail bottom sheet. It opens at once in add mode.
 * Otherwise it opens only if the sub-item id is set and still stored, and shows a not-exists
 * message if that item is gone.
 */
package ui

import kotlinx.coroutines.CoroutineScope
import taskdetail.ScreenMode
import ws.loops.app.R
import ws.loops.app.viewModel.todo.TaskDetailViewModel

class ProvideNewTaskJob(private val vm: TaskDetailViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val v = vm
        if (v.sourceScreen == ScreenMode.Add) {
            v.savedState["IS_BOTTOM_SHEET_VISIBLE"] = true
        } else {
            val id = v.subItemId
            // A null subItemId does nothing, leaving the sheet as it is.
            if (id != null) {
                if (v.taskRepository.store.exists(id)) {
                    v.savedState["IS_BOTTOM_SHEET_VISIBLE"] = true
                } else {
                    v.showMessage(v.context.getString(R.string.note_not_exists))
                }
            }
        }
    }
}

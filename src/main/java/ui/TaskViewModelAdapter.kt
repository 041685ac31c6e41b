package ui

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import kotlin.Unit
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import taskdetail.DeleteTaskJob
import taskdetail.SaveSubItemJob
import taskdetail.SwapSubItemJob
import taskdetail.ToggleSubItemJob
import todo.AddSubItemJob
import todo.BaseTaskViewModel
import todo.SaveTaskJob
import ws.loops.app.viewModel.TodoViewModel
import ws.loops.app.viewModel.todo.TaskDetailViewModel
import ws.loops.common.model.Task

class TaskViewModelAdapter(
    private val target: BaseTaskViewModel,
    private val select: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (select) {
            0 -> {
                // Case 0 edits the description. With no sub-item selected, it edits the task
                // itself; otherwise it edits the selected sub-item.
                val value = p1 as String
                val viewModel = target as TaskDetailViewModel
                val selected = viewModel.selectedSubItem.value
                if (selected == null) {
                    // Writing only when the text differs keeps hasChanges from being set by an
                    // identical value, such as the field being re-sent on focus.
                    if (viewModel.task.value.description != value) {
                        viewModel.savedState["TASK_KEY"] = viewModel.task.value.copy(description = value)
                        viewModel.hasChanges.update { true }
                    }
                } else if (selected.description != value) {
                    viewModel.savedState["SELECTED_SUB_ITEM"] = selected.copy(description = value)
                    viewModel.hasChanges.update { true }
                }
            }

            1 -> {
                val task = p1 as Task
                val viewModel = target as TaskDetailViewModel
                // Case 1 deletes the task in the background. Nothing waits for the job or keeps a
                // reference to it.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io, block = DeleteTaskJob(viewModel, task))
            }

            2 -> {
                val task = p1 as Task
                val viewModel = target as TaskDetailViewModel
                // Case 2 handles the drop after a drag. It relies on TaskPairAdapter having
                // recorded the drag indices during the move.
                val targetIndex = viewModel.dragTargetIndex
                if (targetIndex >= 0) {
                    val startIndex = viewModel.dragStartIndex
                    // Only persist the reorder when the item actually moved.
                    if (startIndex == null || targetIndex != startIndex) {
                        viewModel.analytics.logEvent(AnalyticsEvent.SubItemSwapped, null)
                        // Any earlier swap job is cancelled before the new one is launched and
                        // stored, so swapJob always refers to the latest reorder.
                        viewModel.swapJob?.cancel()
                        viewModel.swapJob = viewModel.viewModelScope.launch(
                            viewModel.dispatchers.io,
                            block = SwapSubItemJob(viewModel, task)
                        )
                    }
                }
            }

            3 -> {
                // Case 3 passes sheet visibility straight to the detail view model.
                val value = p1 as Boolean
                (target as TaskDetailViewModel).onSetBottomSheetVisibility(value)
            }

            4 -> {
                val task = p1 as Task
                val viewModel = target as TaskDetailViewModel
                // Case 4 toggles a sub-item. Read-only tasks are skipped, so no job is launched
                // for them.
                if (!task.isReadOnly()) {
                    viewModel.viewModelScope.launch(viewModel.dispatchers.io, block = ToggleSubItemJob(viewModel, task))
                }
            }

            5 -> {
                val task = p1 as Task
                val viewModel = target as TaskDetailViewModel
                // Case 5 stores the selection before opening the sheet, so the sheet opens with
                // this sub-item already selected.
                viewModel.savedState["SELECTED_SUB_ITEM"] = task
                viewModel.onSetBottomSheetVisibility(true)
            }

            6 -> {
                val task = p1 as Task
                val viewModel = target as TaskDetailViewModel
                // Case 6 saves the sub-item in a background job.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io, block = SaveSubItemJob(viewModel, task))
            }

            7 -> {
                // Case 7 edits the title. It follows the same rules as case 0: it edits the task
                // when nothing is selected and writes only on a real change.
                val value = p1 as String
                val viewModel = target as TaskDetailViewModel
                val selected = viewModel.selectedSubItem.value
                if (selected == null) {
                    if (viewModel.task.value.title != value) {
                        viewModel.savedState["TASK_KEY"] = viewModel.task.value.copy(title = value)
                        viewModel.hasChanges.update { true }
                    }
                } else if (selected.title != value) {
                    viewModel.savedState["SELECTED_SUB_ITEM"] = selected.copy(title = value)
                    viewModel.hasChanges.update { true }
                }
            }

            8 -> {
                val task = p1 as Task
                val viewModel = target as TodoViewModel
                // Case 8 adds a sub-item under the task through a background job on the to-do view
                // model.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io, block = AddSubItemJob(viewModel, task))
            }

            9 -> {
                // Cases 9, 10 and 11 do the same thing: each toggles the task's checkbox.
                val task = p1 as Task
                (target as TodoViewModel).onCheckboxToggle(task)
            }

            10 -> {
                val task = p1 as Task
                (target as TodoViewModel).onCheckboxToggle(task)
            }

            11 -> {
                val task = p1 as Task
                (target as TodoViewModel).onCheckboxToggle(task)
            }

            12 -> {
                val value = p1 as Boolean
                val viewModel = target as TodoViewModel
                // Case 12 stores the visibility, and calls onBottomSheetClosed only when the sheet
                // is hidden.
                viewModel.savedState["IS_BOTTOM_SHEET_VISIBLE"] = value
                if (!value) {
                    viewModel.onBottomSheetClosed()
                }
            }

            13 -> {
                val task = p1 as Task
                val viewModel = target as TodoViewModel
                // Case 13 saves the task in a background job.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io, block = SaveTaskJob(viewModel, task))
            }

            14 -> {
                // Case 14 and the else branch both confirm deletion of the task, so any select
                // value above 13 behaves like 14.
                val task = p1 as Task
                (target as TodoViewModel).onTaskDeleteConfirmed(task)
            }

            else -> {
                val task = p1 as Task
                (target as TodoViewModel).onTaskDeleteConfirmed(task)
            }
        }
    }
}

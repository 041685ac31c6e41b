/*
 * Maps an action index to a fixed operation on one of four view model types, casting the bound
 * view model to match, so the index must fit its type or the cast throws. Actions navigate, write
 * saved-state keys, report metrics or launch a save coroutine.
 */
package ui

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.navigation.ChooseAssigneeSheetDestination
import app.navigation.DatePickerBottomSheetDestination
import app.navigation.TemplateListsSummaryScreen
import app.navigation.UpgradeAccountDialog
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import taskdetail.SaveTask
import taskdetail.ScreenMode
import app.auth.DateUtils
import app.coroutines.BaseActivityViewModel
import ws.loops.app.viewModel.DatePickerBottomSheetViewModel
import ws.loops.app.viewModel.TodoViewModel
import ws.loops.app.viewModel.todo.TaskDetailViewModel
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

/** Runs one view-model action, picked by [actionIndex], on the bound view model. */
class ViewModelActionRef(private val viewModel: BaseActivityViewModel, val actionIndex: Int) : () -> Unit {
	override fun invoke() {
		runAction()
	}

	fun runAction() {
		when (actionIndex) {
			0 -> (viewModel as DatePickerBottomSheetViewModel).onBackArrowClick()
			1 -> {
				val vm = viewModel as DatePickerBottomSheetViewModel
				// Toggles the time picker by writing the inverse of its current visibility into
				// saved state.
				vm.savedStateHandle["IS_TIME_PICKER_VISIBLE"] = !vm.timePickerVisible.value
			}
			2 -> {
				val vm = viewModel as TaskDetailViewModel
				// The selected sub item wins over the task, and its author id, which may be null,
				// preselects the assignee.
				val selectedUser = (vm.selectedSubItem.value ?: vm.taskState.value).author
				val route = ChooseAssigneeSheetDestination.createRoute(
					vm.taskState.value.channelId,
					selectedUser?.id
				)
				vm.navigator.navigate(route)
			}
			3 -> {
				val vm = viewModel as TaskDetailViewModel
				val selectedDueDate = (vm.selectedSubItem.value ?: vm.taskState.value).readAt
				// readAt is converted to local time in the system zone. With no readAt, the
				// current time is used with hour and minute zeroed, so 14:35 becomes 00:00 and its
				// seconds are kept.
				val selectedDate =
					selectedDueDate ?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it.millis), ZoneId.systemDefault()) }
						?: DateUtils.localDateTimeNow().withHour(0).withMinute(0)
				val route = DatePickerBottomSheetDestination.createRoute(
					selectedDate,
					vm.taskState.value.pinned,
				)
				vm.navigator.navigate(route)
			}
			4 -> {
				val vm = viewModel as TaskDetailViewModel
				vm.metrics.reportMetric(AnalyticsEvent.TaskDetailTaskSaved, null)
				// isSaving is raised before the launch on the default dispatcher, so it is already
				// true while SaveTask runs.
				vm.isSaving.update { true }
				vm.viewModelScope.launch(
					vm.dispatchers.default,
					block = SaveTask(vm)
				)
			}
			5 -> {
				val vm = viewModel as TaskDetailViewModel
				vm.updateDueDate(
					dueDateInfo = null
				)
			}
			6 -> {
				val vm = viewModel as TaskDetailViewModel
				// An empty DueDateResult carries no date, and both of its flags are false.
				vm.applyResult(DueDateResult())
			}
			7 -> {
				val vm = viewModel as TaskDetailViewModel
				// In Add mode this leaves the screen; otherwise it keeps the draft under TASK_KEY
				// and resets refreshTrigger to false.
				if (vm.sourceScreen == ScreenMode.Add) {
					vm.goBack()
				} else {
					vm.savedState["TASK_KEY"] = vm.draftTask
					vm.refreshTrigger.update { false }
				}
			}
			8 -> {
				(viewModel as TaskDetailViewModel).goBack()
			}
			9 -> {
				val vm = viewModel as TaskDetailViewModel
				vm.metrics.reportMetric(AnalyticsEvent.TaskDetailAdvancedFeatureUpgradeClicked, null)
				vm.navigator.navigate(UpgradeAccountDialog)
			}
			10 -> {
				val vm = viewModel as TaskDetailViewModel
				// Clears the selected sub item before showing the bottom sheet.
				vm.savedState["SELECTED_SUB_ITEM"] = null
				vm.setBottomSheetVisible(visible = true)
			}
			11 -> {
				(viewModel as TodoBottomSheetViewModel).updateTaskDate(
					dueDateInfo = null
				)
			}
			12 -> {
				val vm = viewModel as TodoBottomSheetViewModel
				val selectedDueDate = vm.selectedTask.value?.readAt
				val selectedDate = selectedDueDate
					?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it.millis), ZoneId.systemDefault()) }
					?: DateUtils.localDateTimeNow().withHour(0).withMinute(0)
				val route = DatePickerBottomSheetDestination.createRoute(
					selectedDate,
					vm.selectedTask.value?.pinned ?: false
				)
				vm.navigator.navigate(route)
			}
			13 -> {
				(viewModel as TodoBottomSheetViewModel).applyResult(DueDateResult())
			}
			14 -> {
				val vm = viewModel as TodoBottomSheetViewModel
				val channelId = vm.selectedTaskFlow.value?.channelId
				// The channel comes from selectedTaskFlow, while the author comes from
				// selectedTask; with no channel, the action only logs.
				if (channelId != null) {
					val route = ChooseAssigneeSheetDestination.createRoute(channelId, vm.selectedTask.value?.author?.id)
					vm.navigator.navigate(route)
				} else {
					AppLogger.d("Channel is not available")
				}
			}
			15 -> {
				(viewModel as TodoViewModel).clearSelection()
			}
			16 -> {
				val vm = viewModel as TodoViewModel
				vm.clearSelection()
				vm.savedState["IS_BOTTOM_SHEET_VISIBLE"] = true
			}
			else -> {
				val vm = viewModel as TodoViewModel
				vm.metricsProvider.reportMetric(AnalyticsEvent.TodoLoadListClicked, null)
				val route = TemplateListsSummaryScreen.createRoute(vm.channelId)
				vm.navigator.navigate(route)
			}
		}
	}
}

package ws.loops.app.viewModel.todo

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines.BaseActivityViewModel
import app.coroutines.CategorizedTasks
import app.sync.ActivityProvider
import app.sync.ControlState
import app.sync.FeatureAccess
import app.sync.TaskRepository2
import app.auth.DispatcherProvider
import util.toStateFlow
import app.navigation.ChooseAssigneeSheetDestination
import app.navigation.DatePickerBottomSheetDestination
import app.auth.DateUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import app.navigation.createNavArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import metrics.MetricsProvider
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.navigation2.NavigationManager
import app.navigation.args.TaskDetailArguments
import app.di.LoggedInComponentManager
import ui.DueDateResult
import app.sync.SessionState
import logging2.AppLogger
import taskdetail.DeleteTask
import taskdetail.SaveSubItem
import taskdetail.SaveTask
import taskdetail.ToggleTaskCompletion
import taskdetail.UpdateTaskPosition
import ws.loops.app.R

class TaskDetailViewModel(
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val taskRepositoryLazy: Lazy<TaskRepository2> =
        lazy { loggedInComponentManager.getTaskRepository() }

    private val viewStateLazy: Lazy<FeatureAccess> =
        lazy { loggedInComponentManager.getViewState() }

    val taskRepository: TaskRepository2
        get() = taskRepositoryLazy.value

    private val viewState: FeatureAccess
        get() = viewStateLazy.value

    val sourceScreen = createNavArgs<TaskDetailArguments>(savedStateHandle).screenMode
    private val subItemId = createNavArgs<TaskDetailArguments>(savedStateHandle).selectedSubItemId

    val taskId = createNavArgs<TaskDetailArguments>(savedStateHandle).taskId

    /**
     * The initial value is used only when TASK_KEY has nothing saved, but the repository is still
     * called on every construction. A failed lookup throws, so the view model is never created.
     */
    val taskState = savedStateHandle.getStateFlow(
        TASK_KEY,
        taskRepository.getTask(taskId).getOrThrow()
    )

    /**
     * This is filled once at construction and is not kept in step with the repository afterwards.
     * A failed subtask lookup throws here.
     */
    val taskLists = MutableStateFlow(
        partitionTasks(taskRepository.listSubtasks(taskId).getOrThrow())
    )

    // Sub-item preselected by the navigation arguments, looked up in the open tasks first
    val selectedSubItem: StateFlow<Notification2?> = run {
        // This is null when no sub-item id was passed or the id matches no subtask.
        val selected = subItemId?.let { targetId ->
            taskLists.value.openTasks?.firstOrNull { it.id == targetId }
                ?: taskLists.value.closedTasks?.firstOrNull { it.id == targetId }
        }
        // A value already saved under this key wins over the lookup above.
        savedStateHandle.getStateFlow(SELECTED_SUB_ITEM_KEY, selected)
    }

    val bottomSheetVisible = savedStateHandle.getStateFlow(
        IS_BOTTOM_SHEET_VISIBLE_KEY,
        false
    )

    /**
     * This is a one-off copy taken at construction. Later writes to TASK_KEY do not reach it.
     */
    val draftTask = with(taskState) {
        value.copy()
    }

    val refreshTrigger = MutableStateFlow(false)

    /**
     * This shows the participants of the task as loaded at construction until the channel emits a
     * non-null value. After that it shows the channel members.
     */
    val assignees =
        loggedInComponentManager.getChannelProvider()
            .observeChannel(taskState.value.channelId)
            .toStateFlow(viewModelScope, null)
            .filterNotNull()
            .mapLatest { channel -> channel.members }
            .toStateFlow(viewModelScope, emptyList())

    val isLoading = loggedInComponentManager.getSessionProvider().loadingState

    val colorState = viewState.advancedTodosFlow()
        .toStateFlow(viewModelScope, ControlState.Disabled)

    val isSaving = MutableStateFlow(false)
    private var job: Job? = null
    var selectedPosition: Int = -1
    var requestCode: Int? = null

    init {
        // Both coroutines run concurrently on the io dispatcher, so neither can rely on the other
        // having started.
        viewModelScope.launch(dispatcherProvider.io) { observeTaskUpdates() }
        viewModelScope.launch(dispatcherProvider.io) { createSubItem() }
    }

    private suspend fun observeTaskUpdates() { }

    private suspend fun createSubItem() { }

    /**
     * The edit goes to the selected sub-item if there is one, otherwise to the task. It is written
     * through saved state so the matching state flow emits and the edit survives process
     * recreation.
     */
    fun updateDueDate(contact: PublicUserProfile) {
        val selected = selectedSubItem.value
        if (selected == null) {
            savedStateHandle[TASK_KEY] = taskState.value.copy(author = contact)
        } else {
            savedStateHandle[SELECTED_SUB_ITEM_KEY] = selected.copy(author = contact)
        }
        // The StateFlow drops a value equal to its current one, so this emits only the first time
        // after it was false.
        refreshTrigger.update { true }
    }

    fun applyResult(result: DueDateResult) {
        val selected = selectedSubItem.value
        if (selected == null) {
            savedStateHandle[TASK_KEY] = taskState.value.copy(
                pinned = result.timeSelected,
                readAt = result.dateTime
            )
        } else {
            savedStateHandle[SELECTED_SUB_ITEM_KEY] = selected.copy(
                pinned = result.timeSelected,
                readAt = result.dateTime
            )
        }
        refreshTrigger.update { true }
    }

    /* Hiding the bottom sheet also clears the selected sub-item */
    fun setBottomSheetVisible(visible: Boolean) {
        savedStateHandle[IS_BOTTOM_SHEET_VISIBLE_KEY] = visible
        if (!visible) savedStateHandle[SELECTED_SUB_ITEM_KEY] = null
    }

    /** The signed-in user's profile (the assignee row names the user's own assignment). */
    val userProfile = loggedInComponentManager.sessionManager().profileState

    /** The date picker's result (a [DueDateResult]) for the task or the selected sub item. */
    fun onDueDateResult(result: Any) = applyResult(result as DueDateResult)

    /** The assignee sheet's result (a [PublicUserProfile]) for the task or the selected sub item. */
    fun onAssigneeResult(result: Any) = updateDueDate(result as PublicUserProfile)

    /** Reads the task's sub items again from the store; a failed read keeps the lists. */
    fun partitionTasks() {
        taskLists.value = partitionTasks(taskRepository.listSubtasks(taskId).getOrElse { return })
    }

    /** An edit of the task, kept in saved state until it is saved or discarded. */
    private fun editTask(change: (Notification2) -> Notification2) {
        savedStateHandle[TASK_KEY] = change(taskState.value)
        refreshTrigger.update { true }
    }

    fun updateTitle(title: String) = editTask { it.copy(title = title) }

    fun updateDescription(description: String) = editTask { it.copy(text = description) }

    fun removeAssignee() = editTask { it.copy(author = null) }

    fun removeDueDate() = editTask { it.copy(readAt = null, pinned = false) }

    /** Stores the edited task (the screen's save job, [SaveTask]). */
    fun save() {
        isSaving.value = true
        job = viewModelScope.launch(dispatcherProvider.io) { SaveTask(this@TaskDetailViewModel).invoke(this) }
    }

    /** Drops the edits: the stored task shows again. */
    fun discardChanges() {
        savedStateHandle[TASK_KEY] = taskRepository.getTask(taskId).getOrElse { return }
        refreshTrigger.update { false }
    }

    fun close() = navigateBack()

    /**
     * Opens the assignee sheet for the task's loop with the current assignee (of the selected sub item, else the task),
     * as the given action (ViewModelActionRef's case 2) sends it; its result comes back through [onAssigneeResult].
     */
    fun chooseAssignee() {
        val selectedUser = (selectedSubItem.value ?: taskState.value).author
        navigator.navigate(ChooseAssigneeSheetDestination.createRoute(taskState.value.channelId, selectedUser?.id))
    }

    /**
     * Opens the date picker sheet on the due date (of the selected sub item, else the task), else today at 0:00, with the
     * task's time flag, as the given action (ViewModelActionRef's case 3) sends it; its result comes back through [onDueDateResult].
     */
    fun chooseDueDate() {
        val selectedDueDate = (selectedSubItem.value ?: taskState.value).readAt
        val selectedDate = selectedDueDate?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it.millis), ZoneId.systemDefault()) }
            ?: DateUtils.localDateTimeNow().withHour(0).withMinute(0)
        navigator.navigate(DatePickerBottomSheetDestination.createRoute(selectedDate, taskState.value.pinned))
    }

    /** The task's options hold no entries: opening them does nothing. */
    fun openOptions() {}

    /** Stores [task] done (leaving the screen, or closing the sheet for a sub item) or open again ([ToggleTaskCompletion]); the sub items are read again. */
    fun toggleComplete(task: Notification2) {
        viewModelScope.launch(dispatcherProvider.io) {
            ToggleTaskCompletion(this@TaskDetailViewModel, task).invoke(this)
            partitionTasks()
        }
    }

    fun toggleSubItemComplete(subItem: Notification2) = toggleComplete(subItem)

    fun selectSubItem(subItem: Notification2) {
        savedStateHandle[SELECTED_SUB_ITEM_KEY] = subItem
    }

    /** Opens [subItem] in the sheet. */
    fun openSubItem(subItem: Notification2) {
        selectSubItem(subItem)
        setBottomSheetVisible(true)
    }

    /** Stores the sheet's edit of the selected sub item ([SaveSubItem]). */
    fun updateSubItem(subItem: Notification2) {
        selectSubItem(subItem)
        viewModelScope.launch(dispatcherProvider.io) {
            SaveSubItem(this@TaskDetailViewModel, subItem).invoke(this)
            partitionTasks()
        }
    }

    /** A new sub item of the task, with no title yet, stored at the bottom of its list and opened in the sheet. */
    fun addSubtask() {
        viewModelScope.launch(dispatcherProvider.io) {
            val task = taskState.value
            runCatching {
                val subItem = taskRepository.addTask(task.channelId, null, "", task.id, null, null, false, "", SessionState.AddOnBottom, null)
                taskRepository.saveTask(subItem, !subItem.hasParent()).getOrThrow()
            }.onSuccess {
                partitionTasks()
                openSubItem(it)
            }.onFailure {
                AppLogger.e("Failed to add sub item", it)
                showMessageResource(R.string.tasks_general_error)
            }
        }
    }

    /** Deletes [task] ([DeleteTask]): a sub item leaves the sheet and the list, the task (with its sub items) leaves the screen. */
    fun delete(task: Notification2) {
        viewModelScope.launch(dispatcherProvider.io) {
            DeleteTask(this@TaskDetailViewModel, task).invoke(this)
            partitionTasks()
        }
    }

    /** A dragged open sub item takes the place of the one it passed; its new place is stored ([UpdateTaskPosition]). */
    fun moveSubtask(from: Int, to: Int) {
        val open = taskLists.value.openTasks ?: return
        if (from !in open.indices || to !in open.indices) return
        taskLists.value = taskLists.value.copy(openTasks = open.toMutableList().apply { add(to, removeAt(from)) })
        selectedPosition = to
        viewModelScope.launch(dispatcherProvider.io) { UpdateTaskPosition(this@TaskDetailViewModel, open[from]).invoke(this) }
    }

    /** The screen's saved state, as the delete action clears the selected sub item in it. */
    val savedState: SavedStateHandle get() = savedStateHandle

    companion object {
        const val TASK_KEY = "TASK_KEY"
        const val SELECTED_SUB_ITEM_KEY = "SELECTED_SUB_ITEM"
        const val IS_BOTTOM_SHEET_VISIBLE_KEY = "IS_BOTTOM_SHEET_VISIBLE"

        /**
         * Each task lands in exactly one list. An empty input gives two empty lists.
         */
        private fun partitionTasks(tasks: List<Notification2>): CategorizedTasks =
            CategorizedTasks(
                openTasks = tasks.filter { !it.isDone() },
                closedTasks = tasks.filter { it.isDone() }
            )
    }
}

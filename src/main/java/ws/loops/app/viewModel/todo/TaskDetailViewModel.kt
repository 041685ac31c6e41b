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

    private val sourceScreen = createNavArgs<TaskDetailArguments>(savedStateHandle).screenMode
    private val subItemId = createNavArgs<TaskDetailArguments>(savedStateHandle).selectedSubItemId

    private val taskId = createNavArgs<TaskDetailArguments>(savedStateHandle).taskId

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
    private val taskLists = MutableStateFlow(
        partitionTasks(taskRepository.listSubtasks(taskId).getOrThrow())
    )

    // Sub-item preselected by the navigation arguments, looked up in the open tasks first
    private val selectedSubItem: StateFlow<Notification2?> = run {
        // This is null when no sub-item id was passed or the id matches no subtask.
        val selected = subItemId?.let { targetId ->
            taskLists.value.openTasks?.firstOrNull { it.id == targetId }
                ?: taskLists.value.closedTasks?.firstOrNull { it.id == targetId }
        }
        // A value already saved under this key wins over the lookup above.
        savedStateHandle.getStateFlow(SELECTED_SUB_ITEM_KEY, selected)
    }

    private val bottomSheetVisible = savedStateHandle.getStateFlow(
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
    private var selectedPosition: Int = -1
    private var requestCode: Int? = null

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

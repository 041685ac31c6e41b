/*
 * Keeps the sheet's selected task in saved state and derives from it the channel that decides
 * isTaskSaved. The assignee and due-date edits copy the selected task with new values and write it
 * back under SELECTED_TASK_KEY, so selectedTask emits the edited task. selectTask stores a task
 * and restarts one observation job for its id. Starting an observation cancels the one before it,
 * so at most one job started here is running.
 */
package ws.loops.app.viewModel.todo

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines.BaseActivityViewModel
import app.sync.ActivityProvider
import app.sync.ControlState
import app.auth.DispatcherProvider
import app.ui.isSpecialChannel
import util.toStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.navigation2.NavigationManager
import app.di.LoggedInComponentManager
import ui.DueDateResult

class TodoBottomSheetViewModel(
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    /**
     * Read once at construction from the logged-in component, so the channel lookups use that
     * session's provider.
     */
    private val channelProvider = loggedInComponentManager.getChannelProvider()
    private val repository = loggedInComponentManager.getTaskRepository()

    val selectedTask = savedStateHandle.getStateFlow<Notification2?>(SELECTED_TASK_KEY, null)

    /** The sheet's saved state, which its field and open/close jobs write the selected task and flags into. */
    val savedState: SavedStateHandle
        get() = savedStateHandle

    /**
     * Switches to the channel stream of each newly selected task and drops the previous one; with
     * no selection it holds null.
     */
    private val selectedTaskFlow =
        selectedTask.flatMapLatest { current ->
            if (current != null) {
                channelProvider.observeChannel(current.channelId)
            } else {
                flowOf(null)
            }
        }.toStateFlow(
            viewModelScope,
            null
        )

    /**
     * Null channels are filtered out, so clearing the selection leaves the last value (true at
     * start) in place; otherwise the value is the channel's isSpecialChannel.
     */
    val isTaskSaved = selectedTaskFlow.filterNotNull()
        .mapLatest { channel -> channel.isSpecialChannel }
        .toStateFlow(
            viewModelScope,
            true
        )

    val isDescriptionVisible = savedStateHandle.getStateFlow(IS_DESCRIPTION_VISIBLE_KEY, false)

    val currentUser = loggedInComponentManager.userSession().currentUser

    val colorState = loggedInComponentManager.getViewState().advancedTodosFlow()
        .toStateFlow(
            viewModelScope,
            ControlState.Disabled
        )

    private var currentJob: Job? = null

    /**
     * With no task selected the copy is null, so the key is set to null rather than left
     * untouched.
     */
    fun updateTaskDate(contact: PublicUserProfile) {
        savedStateHandle[SELECTED_TASK_KEY] = selectedTask.value?.copy(author = contact)
    }

    /**
     * The time flag comes from timeSelected and the due date from dateTime; a null selection
     * writes null as above.
     */
    fun applyResult(result: DueDateResult) {
        savedStateHandle[SELECTED_TASK_KEY] = selectedTask.value?.copy(
            pinned = result.timeSelected,
            readAt = result.dateTime
        )
    }

    fun selectTask(task: Notification2) {
        savedStateHandle[SELECTED_TASK_KEY] = task
        val taskId = task.id
        // Cancels the earlier observation before launching the new one, so only the latest task's
        // id is observed.
        currentJob?.cancel()
        currentJob = viewModelScope.launch(
            context = dispatcherProvider.io,
            block = { observeTodoList(taskId) }
        )
    }

    private suspend fun observeTodoList(taskId: String) { }

    companion object {
        const val SELECTED_TASK_KEY = "SELECTED_TASK"
        const val IS_DESCRIPTION_VISIBLE_KEY = "IS_DESCRIPTION_VISIBLE"
    }
}

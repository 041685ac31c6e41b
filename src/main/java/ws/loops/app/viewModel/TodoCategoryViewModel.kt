/*
 * Picks one task query from the category in the navigation arguments and exposes its results as a
 * state flow of tasks. Two maps are derived from that list: subtasks by task id, and channel
 * display names by channel id. Both maps are rebuilt with mapLatest, so a newer task list cancels
 * a lookup still in progress. Selection lives in the saved state under SELECTED_TASK, and a static
 * helper turns a due date into display text.
 */
package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DateUtils
import app.model2.Notification2
import app.navigation.args.TodoCategoryArguments
import app.auth.DispatcherProvider
import app.ui.isSpecialChannel
import app.util2.getChannelDisplayName
import common.ViewModelHelpers
import components.ButtonBar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.navigation2.NavigationManager
import org.joda.time.DateTime
import app.sync.ActivityProvider
import app.sync.TaskRepository2
import app.di.LoggedInComponentManager
import todocategory.CategoryState
import app.coroutines.BaseActivityViewModel
import ws.loops.common.messaging.api.ChannelProvider

class TodoCategoryViewModel(
  context: Context,
  val savedStateHandle: SavedStateHandle,
  val loggedInComponentManager: LoggedInComponentManager,
  navigator: NavigationManager,
  activityProvider: ActivityProvider,
  val dispatcherProvider: DispatcherProvider,
) : BaseActivityViewModel(
  context,
  activityProvider,
  navigator
) {
  val taskStore: TaskRepository2 = loggedInComponentManager.taskRepository()
  val channelProvider: ChannelProvider = loggedInComponentManager.channelProvider()
  val userFlow = loggedInComponentManager.userSession().currentUser
  /**
   * A capacity of Int.MAX_VALUE makes the channel unlimited, so sends on it never suspend.
   */
  val channel = Channel<Any>(Int.MAX_VALUE)
  val isLoading = MutableStateFlow(false)
  /**
   * This is backed by the saved-state key, so it survives process recreation. It emits again
   * whenever clearSelectedTask writes that key.
   */
  val selectedTaskState: StateFlow<Notification2?> = savedStateHandle.getStateFlow("SELECTED_TASK", null)
  /**
   * This is held in memory only and is not tied to SELECTED_TASK.
   */
  val selectedTask = MutableStateFlow<Any?>(null)
  val category: CategoryState = ViewModelHelpers.createNavArgs(TodoCategoryArguments::class.java, savedStateHandle).category
  val itemsFlow: StateFlow<ImmutableList<Notification2>>
  val email: StateFlow<ImmutableMap<String, List<Notification2>>>
  /**
   * Keys are channel ids, so tasks that share a channel yield a single entry. A task gets no entry
   * when getDraft fails or when its channel is not isSpecialChannel.
   */
  val name: StateFlow<ImmutableMap<String, String>>

  init {
    val allTasks = taskStore.observeAllTasks()
    // The category's ordinal selects the query: 0 overdue, 1 due today, 2 recently done, 3
    // completed. Any other ordinal throws while the view model is being built.
    val tasksFlow = when (category.ordinal) {
      0 -> taskStore.observeQuery(taskStore.buildOverdueQuery())
      1 -> taskStore.observeQuery(taskStore.buildDueTodayQuery())
      2 -> taskStore.observeQuery(taskStore.buildRecentlyDoneQuery())
      3 -> taskStore.observeQuery(taskStore.buildCompletedQuery())
      else -> throw NoWhenBranchMatchedException()
    }
    // The all-tasks flow is combined in only as a trigger, and its value is ignored. A change to
    // any task re-emits the category list even when the category query itself has not emitted.
    itemsFlow = ButtonBar.toStateFlow(
      combine(tasksFlow, allTasks.distinctUntilChanged()) { tasks, _ -> tasks.toImmutableList() },
      viewModelScope,
      persistentListOf()
    )
    // Starts as an empty list until the first mapping of itemsFlow completes.
    // Each task's subtasks by the task's id; a task whose subtasks fail to load is left out.
    email = ButtonBar.toStateFlow(
      itemsFlow.mapLatest { items ->
        items.mapNotNull { task -> taskStore.listSubtasks(task.id).getOrNull()?.let { task.id to it } }.toMap().toImmutableMap()
      },
      viewModelScope,
      persistentMapOf()
    )
    // The name of each task's channel by its id, for the channels the signed-in user is in.
    name = ButtonBar.toStateFlow(
      itemsFlow.mapLatest { items ->
        items.mapNotNull { task ->
          channelProvider.getDraft(task.channelId).getOrNull()
            ?.takeIf { it.isSpecialChannel }
            ?.let { task.channelId to it.getChannelDisplayName(emptyList(), context, false) }
        }.toMap().toImmutableMap()
      },
      viewModelScope,
      persistentMapOf()
    )
  }

  fun clearSelectedTask() {
    // Writing null makes selectedTaskState emit null.
    savedStateHandle["SELECTED_TASK"] = null
  }

  fun onBackClick() = navigateBack()

  companion object {
    @JvmStatic
    fun formatDueDate(time: DateTime?, context: Context): String {
      // Checks run top down and the first match wins. A yesterday date also counts as before
      // today, so the yesterday branch must come before isBeforeToday. A later date shows the
      // prefix followed by the date as a two-digit day, abbreviated month and four-digit year.
      return when {
        DateUtils.isTomorrow(time) -> context.getString(2131886480)
        DateUtils.isToday(time) -> context.getString(2131886479)
        DateUtils.isYesterday(time) -> context.getString(2131886481)
        DateUtils.isBeforeToday(time) -> context.getString(2131887105)
        DateUtils.isAfterDay(time, null) -> {
          val prefix = context.getString(2131886476)
          val date = time?.toString("dd MMM yyyy") ?: ""
          "$prefix $date"
        }
        else -> context.getString(2131887043)
      }
    }
  }
}

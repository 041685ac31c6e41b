package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.e_2
import com.facebook.imagepipeline.nativecode.c_2
import app.navigation.TodoCategoryScreen
import dispatch.DispatcherProvider
import flowutils.FlowUtils
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.coroutines6.SuspendLambdaSwitch
import app.navigation2.NavigationManager
import org.joda.time.DateTime
import app.sync.ActivityProvider
import repository.TaskRepository
import app.di.LoggedInComponentManager
import stateflow.StateFlowHelpers
import todocategory.CategoryState
import app.coroutines.BaseActivityViewModel
import app.coroutines.CategoryChannelLoader
import app.coroutines.ChannelNameLoader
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
  val taskStore: TaskRepository = loggedInComponentManager.taskRepository()
  val channelProvider: ChannelProvider = loggedInComponentManager.channelProvider()
  val userFlow = loggedInComponentManager.userSession().currentUser
  val eventChannel = c_2.h(Int.MAX_VALUE, null, 6)
  val isLoading = MutableStateFlow(false)
  val selectedTask: StateFlow<*> = savedStateHandle.d(null, "SELECTED_TASK")
  val pendingTask = MutableStateFlow<Any?>(null)
  val category: CategoryState = TodoCategoryScreen.argsFrom(savedStateHandle).category
  val itemsFlow: StateFlow<*>
  val email: StateFlow<*>
  val name: StateFlow<*>

  init {
    val allTasks = taskStore.observeAllTasks()
    // Branches on the ordinal, so a new category constant needs its own branch here or
    // construction throws NoWhenBranchMatchedException.
    val tasksFlow = when (category.ordinal) {
      0 -> taskStore.observeQuery(taskStore.firstCategoryQuery())
      1 -> taskStore.observeQuery(taskStore.secondCategoryQuery())
      2 -> taskStore.observeQuery(taskStore.thirdCategoryQuery())
      3 -> taskStore.observeQuery(taskStore.fourthCategoryQuery())
      else -> throw NoWhenBranchMatchedException()
    }
    // Items are recomputed when either the category query or the full task list emits.
    itemsFlow = StateFlowHelpers.toStateFlow(
      FlowUtils.combineWith(tasksFlow, FlowUtils.distinct(allTasks), SuspendLambdaSwitch(this, null, 10)),
      viewModelScope
    )
    // Starts as an empty list until the first mapping of itemsFlow completes.
    email = StateFlowHelpers.toStateFlow(
      FlowUtils.mapLatestWith(CategoryChannelLoader(this, null), itemsFlow),
      viewModelScope,
      persistentListOf()
    )
    name = StateFlowHelpers.toStateFlow(
      FlowUtils.mapLatestWith(ChannelNameLoader(this, context, null), itemsFlow),
      viewModelScope,
      persistentListOf()
    )
  }

  fun clearSelectedTask() {
    savedStateHandle.f(null, "SELECTED_TASK")
  }

  companion object {
    @JvmStatic
    fun formatDueDate(time: DateTime?, context: Context): String {
      // Checks run in order and the first match wins, so reordering them changes which label a
      // date gets.
      return when {
        e_2.w0(time) -> context.getString(2131886480)
        e_2.v0(time) -> context.getString(2131886479)
        e_2.y0(time) -> context.getString(2131886481)
        e_2.l0(time) -> context.getString(2131887105)
        e_2.o0(time, null) -> {
          val prefix = context.getString(2131886476)
          // A null time yields the prefix followed by a space and nothing else. The pattern gives
          // a two-digit day, a short month name in the default locale, and a four-digit year.
          val date = time?.toString("dd MMM yyyy") ?: ""
          "$prefix $date"
        }
        else -> context.getString(2131887043)
      }
    }
  }
}

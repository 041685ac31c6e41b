package ws.loops.app.viewModel

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import routing.Channel
import dispatch.DispatcherProvider
import flowutils.FlowUtils
import app.ui.ChannelUiHelpers
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.launch
import app.ui.isSpecialChannel
import app.coroutines.openTodo
import app.coroutines.updateTask
import viewmodelbase.OpenSubItemsCoroutine
import logging2.AppLogger
import model.TodoTask
import navargs.TodoArgs
import app.navigation2.NavigationManager
import query.QueryFlows
import app.messaging2.QueryBuilder
import app.sync.ActivityProvider
import app.sync.ControlState
import app.sync.ChannelIdProperty3
import repository.TaskRepository
import repository.TemplateIdProperty
import app.di.LoggedInComponentManager
import stateflow.StateFlowHelpers
import app.ui5.TaskIdentity
import app.ui5.id
import app.ui5.parentId
import app.coroutines.tasks
import ui.UpgradeButtonSource
import app.coroutines.BaseActivityViewModel
import app.coroutines.CategorizedTasks
import viewmodelbase.DeleteTaskCoroutine
import app.coroutines.TodoCollectEffect
import app.coroutines.TodoGroupingCoroutine
import app.coroutines.TodoObserveEffect
import ws.loops.common.messaging.api.ChannelProvider
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import app.auth.DateUtils
import app.model2.PublicUserProfile
import app.navigation.ChooseAssigneeSheetDestination
import app.navigation.DatePickerBottomSheetDestination
import com.bumptech.glide.d_2
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import todo.StarMode
import todo.TodoActionBarState
import todo.TodoLists
import ui.DueDateResult

class TodoViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
  ) : BaseActivityViewModel(context, activityProvider, navigator) {
    var job: Job? = null
    var cachedIndex: Int? = null
    val channelProvider: ChannelProvider
    val taskStore: TaskRepository
    val channelId: String
    val channelFlow: StateFlow<*>
    val isChannelLoaded: StateFlow<*>
    val userFlow: StateFlow<*>
    val selectedTaskId: StateFlow<*>
    val selectedTaskIndex: StateFlow<*>
    val selectedTask: StateFlow<*>
    val itemsState: MutableStateFlow<*>
    val itemsFlow: StateFlow<*>
    /**
     * Stays null until a CategorizedTasks value is stored. While it is null, lists stays null and
     * moveTask does nothing.
     */
    val tasksState: MutableStateFlow<CategorizedTasks?>
    /**
     * Guards reads and writes of tasksState. This keeps a reorder from interleaving with a
     * position calculation.
     */
    val mutex: Mutex
    var currentIndex: Int
    val isBottomSheetShown: MutableStateFlow<Boolean>
    val bottomSheetVisibleState: StateFlow<*>
    val connectionStatus: StateFlow<*>

    /**
     * Kotlin runs property initializers and init blocks in declaration order. The properties
     * declared below this block, from isStarActive onward, are therefore not yet set while it
     * runs.
     */
    init {
      channelProvider = loggedInComponentManager.channelProvider()
      taskStore = loggedInComponentManager.taskRepository()
      channelId = ChannelUiHelpers.readArgs(TodoArgs::class.java, savedStateHandle).channelId
      channelFlow = StateFlowHelpers.toStateFlow(channelProvider.observeChannel(channelId), viewModelScope)
      // True when the observed channel is a special channel. It starts as true before the first
      // channel arrives, and distinct keeps repeated channel values from being remapped.
      isChannelLoaded =
        StateFlowHelpers.toStateFlow(
          FlowUtils.mapLatestWith({ channel: ws.loops.common.model.Channel? -> channel?.isSpecialChannel == true }, FlowUtils.distinct(channelFlow)),
          viewModelScope,
          true,
        )
      val featureAccess = loggedInComponentManager.featureAccess()
      userFlow = StateFlowHelpers.toStateFlow(loggedInComponentManager.userSession().currentUser, viewModelScope)

      // These three are read from saved state, so a selection survives process recreation. Each
      // write through savedStateHandle[...] makes them emit.
      selectedTaskId = savedStateHandle.getStateFlow<String?>("SELECTED_TASK_ID", null)
      selectedTaskIndex = savedStateHandle.getStateFlow<Int?>("SELECTED_TASK_INDEX", null)
      selectedTask = savedStateHandle.getStateFlow<TodoTask?>("SELECTED_TASK", null)

      itemsState = MutableStateFlow<Any>(persistentListOf<Any>())

      // Tasks of this channel that are not templates.
      val queryBuilder = QueryBuilder()
      queryBuilder.from(taskStore.database())
      queryBuilder.where(ChannelIdProperty3)
      queryBuilder.eq(channelId)
      // and(null) joins the two conditions, so a task must match the channel and also have no
      // template id.
      queryBuilder.and(null)
      queryBuilder.where(TemplateIdProperty.property)
      queryBuilder.isNull()
      val query = queryBuilder.sql
      val items = QueryFlows.observe(taskStore.database(), query)
      itemsFlow =
        StateFlowHelpers.toStateFlow(
          FlowUtils.mapLatestWith({ tasks: List<TodoTask> -> TodoGroupingCoroutine(tasks, this) }, items),
          viewModelScope,
        )

      tasksState = MutableStateFlow(null)
      mutex = Mutex()
      currentIndex = -1
      isBottomSheetShown = MutableStateFlow(false)
      // This is the saved sheet flag that showActions reads. isBottomSheetShown above is a
      // separate in-memory flag.
      bottomSheetVisibleState = savedStateHandle.getStateFlow("IS_BOTTOM_SHEET_VISIBLE", false)

      // Reads ControlState.Disabled until featureAccess emits its first state.
      connectionStatus =
        StateFlowHelpers.toStateFlow(
          featureAccess.controlState(),
          viewModelScope,
          ControlState.Disabled,
        )

      // Opening the tab with a task id selects that task at once. A task id that cannot be found
      // is dropped without any message. When the task is found, selectTaskFromArgs loads it again,
      // with a fallback to its parent.
      val taskId = ChannelUiHelpers.readArgs(TodoArgs::class.java, savedStateHandle).taskId
      if (taskId != null) {
        val task = findTaskById(taskId)
        if (task != null) {
          selectTaskFromArgs(TaskIdentity(task.id, task.getParentId()))
        }
      }

      // Both effects start only after every field above has been set, and they run on the Default
      // dispatcher.
      viewModelScope.launch(Dispatchers.Default) { TodoObserveEffect(this@TodoViewModel) }
      viewModelScope.launch(Dispatchers.Default) { TodoCollectEffect(this@TodoViewModel) }
    }

    // Places the task between its neighbours in the current ordered list.
    suspend fun calculateNewPosition(newIndex: Int): Double {
      // The list is copied out under the lock, and the positions below come from that snapshot.
      // The list must be non-null, and for index 0 it must hold at least two items, or the access
      // throws.
      val items =
        mutex.withLock {
          tasksState.value?.tasks
        }
      return when {
        // Example: when the second item's position is 100.0, the new position is 50.0.
        newIndex == 0 -> {
          val secondItem = items!![1]
          secondItem.position / 2
        }
        // Example: when the item before is at 300.0, the new position is 1000300.0.
        newIndex == items!!.lastIndex -> {
          val lastPosition = items[newIndex - 1].position
          lastPosition + 1_000_000.0
        }
        else -> {
          val beforePosition = items[newIndex - 1].position
          val afterPosition = items[newIndex + 1].position
          (beforePosition + afterPosition) / 2
        }
      }
    }

    /**
     * Resetting all four keys makes showActions false, starMode Disabled and the action bar's task
     * null.
     */
    fun clearSelection() {
      savedStateHandle["SELECTED_TASK_ID"] = null
      savedStateHandle["SELECTED_TASK_INDEX"] = null
      savedStateHandle["SELECTED_TASK"] = null
      savedStateHandle["IS_BOTTOM_SHEET_VISIBLE"] = false
    }

    /**
     * A null argument falls back to the current selectedTaskId. A missing id and a failed load
     * both return null, so callers cannot tell the two apart.
     */
    fun findTaskById(taskId: String?): TodoTask? {
      val targetId = taskId ?: selectedTaskId.value as String?
      if (targetId != null) {
        val taskResult = taskStore.getTaskById(targetId)
        val error = taskResult.exceptionOrNull()
        if (error != null) {
          AppLogger.error("Failed to get task by id: $targetId", error)
          return null
        }
        return taskResult.getOrNull()
      }
      AppLogger.debug("Selected task id is null")
      return null
    }

    fun onUpgradeClicked(buttonSource: UpgradeButtonSource) {
      metricsProvider.reportMetric(AnalyticsEvent.UpgradeButtonClicked, mapOf(AnalyticsParam.Custom to buttonSource.name))
      navigator.navigate(Channel.toDirection("upgrade_account_dialog"))
    }

    fun onTaskToggled(task: TodoTask) {
      viewModelScope.launch(Dispatchers.Default) { updateTask(task) }
    }

    fun onTaskClicked(
      task: TodoTask,
      itemIndex: Int?,
    ) {
      // The metric is sent before the task is opened. itemIndex is null when the caller does not
      // know the row.
      metricsProvider.reportMetric(AnalyticsEvent.TodoClicked, null)
      viewModelScope.launch(Dispatchers.Default) { openTodo(task, itemIndex) }
    }

    fun onTaskDeleted(task: TodoTask) {
      metricsProvider.reportMetric(AnalyticsEvent.TodoDeleted, null)
      viewModelScope.launch(Dispatchers.Default) { DeleteTaskCoroutine(task) }
    }

    /**
     * Example: for a sub item whose own load fails, the parent is loaded and selected. If the
     * parent is not a leaf, the sub item's id is kept as SELECTED_SUB_ITEM_ID. When both loads
     * fail, the parent error is logged as an error and the item error as a warning.
     */
    fun selectTaskFromArgs(taskIdentity: TaskIdentity) {
      val taskResult = taskStore.getTaskById(taskIdentity.id)
      val error = taskResult.exceptionOrNull()
      val parentId = taskIdentity.parentId
      val taskId = taskIdentity.id

      // Falls back to the parent task when the item itself cannot be loaded.
      val task: TodoTask? =
        if (error != null) {
          if (parentId != null) {
            val parentResult = taskStore.getTaskById(parentId)
            val parentError = parentResult.exceptionOrNull()
            val parent =
              if (parentError != null) {
                AppLogger.error("Failed to get sub task by id: $taskId", parentError)
                null
              } else {
                parentResult.getOrNull()
              }
            if (parent != null) {
              parent
            } else {
              AppLogger.warn("Failed to get task by id: $taskId", error)
              null
            }
          } else {
            AppLogger.warn("Failed to get task by id: $taskId", error)
            null
          }
        } else {
          taskResult.getOrNull()
        }

      if (task != null) {
        savedStateHandle["SELECTED_TASK_ID"] = task.id
        // A leaf opens the same way a click does, with no row index. Any other task opens its sub
        // items.
        if (task.isLeaf()) {
          onTaskClicked(task, null)
        } else {
          if (parentId != null) {
            savedStateHandle["SELECTED_SUB_ITEM_ID"] = taskId
          }
          // The coroutine receives the holder rather than the Job, because the Job exists only
          // once launch returns and is then stored into the holder.
          val jobRef = Ref.ObjectRef<Job>()
          jobRef.element = viewModelScope.launch(Dispatchers.Default) { OpenSubItemsCoroutine(jobRef) }
        }
      } else {
        // This message is shown whenever neither the task nor its parent could be loaded.
        val msg = context.getString(2131887358)
        showMessage(msg)
      }
    }

    // The todo tab's members (ui.TodoScreenContent). A click opens a task in the todo sheet (onTaskClicked); a long click
    // selects it for the action bar (selection is the sheet's SELECTED_TASK, with the sheet hidden); the star button shows
    // only the tasks assigned to the signed-in user while it is active.
    val isStarActive = MutableStateFlow(false)
    /**
     * Recomputed whenever tasksState or isStarActive changes. With the star active, only open
     * tasks whose author id equals d_2.c are kept. Eager sharing keeps the value current even when
     * nothing is collecting.
     */
    val lists: StateFlow<TodoLists?> =
      combine(tasksState, isStarActive) { tasks, mine ->
        tasks?.openTasks?.let { open -> TodoLists(if (mine) open.filter { it.author?.id == d_2.c } else open) }
      }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * A non-null value is a pending scroll. onScreenShown and openTask set it, and scrollTo clears
     * it once the scroll is done.
     */
    val scrollTarget = MutableStateFlow<String?>(null)
    val highlighted = MutableStateFlow<String?>(null)
    val isLoading = MutableStateFlow(false)
    val selection: StateFlow<*> get() = selectedTask
    /**
     * A long click sets SELECTED_TASK without touching the sheet key, so the action bar appears.
     * The comparison uses != true, so a missing sheet value counts as hidden.
     */
    val showActions: StateFlow<Boolean> =
      combine(selectedTask, bottomSheetVisibleState) { task, sheet -> task != null && sheet != true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val starMode: StateFlow<StarMode> =
      selectedTask.map { if (it == null) StarMode.Disabled else StarMode.Enabled }.stateIn(viewModelScope, SharingStarted.Eagerly, StarMode.Disabled)
    /**
     * The bar receives references to chooseDueDate and chooseAssignee, so its buttons call back
     * into this view model.
     */
    val actionBarState: StateFlow<TodoActionBarState> =
      selectedTask.map { TodoActionBarState(it as TodoTask?, ::chooseDueDate, ::chooseAssignee) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TodoActionBarState(null, ::chooseDueDate, ::chooseAssignee))

    private val selected: TodoTask? get() = selectedTask.value as TodoTask?

    fun onItemChecked(task: TodoTask) = onTaskToggled(task)

    /**
     * The row index is the task's place in the today list. Both -1 and a missing list become null.
     */
    fun onItemClick(task: TodoTask) = onTaskClicked(task, lists.value?.today?.indexOf(task)?.takeIf { it >= 0 })

    fun onItemLongClick(task: TodoTask) {
      savedStateHandle["SELECTED_TASK_ID"] = task.id
      savedStateHandle["SELECTED_TASK"] = task
    }

    /** A task replied to from the task detail (its id) goes to [onTodoReply]. */
    fun onReplyResult(result: Any?, onTodoReply: (Any?) -> Unit) {
      (result as? String)?.let(::findTaskById)?.let(onTodoReply)
    }

    /** The task the tab was opened on (its highlightTaskId) is highlighted and scrolled to. */
    fun onScreenShown() {
      // The highlight is copied to the scroll target, so both hold the same id, and both become
      // null when nothing is selected.
      highlighted.value = selectedTaskId.value as String?
      scrollTarget.value = highlighted.value
    }

    /**
     * Only the highlight is cleared, so a pending scroll target stays in place.
     */
    fun onScreenHidden() {
      highlighted.value = null
    }

    /**
     * The highlight and the scroll are set before the task loads, and they stay set even if the
     * load fails.
     */
    fun openTask(task: TaskIdentity) {
      highlighted.value = task.id
      scrollTarget.value = task.id
      selectTaskFromArgs(task)
    }

    /** The dragged task takes the place of the one it is dropped on, among the open tasks. */
    fun moveTask(from: LazyListItemInfo, to: LazyListItemInfo) {
      // The method returns silently when there are no tasks yet, when the dragged key matches no
      // task, or when the drop key matches no task. List item keys are compared with task ids.
      val open = tasksState.value?.openTasks ?: return
      val task = open.firstOrNull { it.id == from.key } ?: return
      val index = open.indexOfFirst { it.id == to.key }.takeIf { it >= 0 } ?: return
      viewModelScope.launch(Dispatchers.Default) {
        // Example: with open tasks [A, B, C], dropping A on C (index 2) removes A to give [B, C]
        // and then inserts it at index 2, giving [B, C, A].
        val moved = open.toMutableList().apply { remove(task); add(index, task) }
        // The in-memory list changes under the lock before the store is written, so lists shows
        // the new order at once.
        mutex.withLock { tasksState.value = tasksState.value?.copy(openTasks = moved) }
        // The new position is stored in progress. A list of fewer than two tasks keeps the old
        // value, which also keeps calculateNewPosition from reading past the list.
        taskStore.updateTask(task.copy(progress = if (moved.size < 2) task.progress else calculateNewPosition(index)), true)
      }
    }

    /**
     * Example: with three tasks today and the target second in tomorrow, the index is 2 + 3 + 1 =
     * 6. Row 0 is the today header, rows 1 to 3 are today's tasks, row 4 is the tomorrow header,
     * and the target is row 6.
     */
    suspend fun scrollTo(listState: LazyListState, target: String?, today: List<TodoTask>?, tomorrow: List<TodoTask>?) {
      if (target == null) return
      val inToday = today.orEmpty().indexOfFirst { it.id == target }
      val inTomorrow = tomorrow.orEmpty().indexOfFirst { it.id == target }
      // Each section has its header row first.
      val index = if (inToday >= 0) 1 + inToday else if (inTomorrow >= 0) 2 + today.orEmpty().size + inTomorrow else return
      listState.animateScrollToItem(index)
      scrollTarget.value = null
    }

    fun setActive() { isStarActive.value = true }

    fun setInactive() { isStarActive.value = false }

    /**
     * Delegating opens the same assignee sheet as chooseAssignee.
     */
    fun delegate() = chooseAssignee()

    /** The selected task is handed back: it is assigned to no one. */
    fun handBack() = assign(null)

    /**
     * Nothing happens without a selection. Otherwise the sheet is opened for the task's channel
     * with the current author id.
     */
    fun chooseAssignee() {
      val task = selected ?: return
      navigator.navigate(ChooseAssigneeSheetDestination.createRoute(task.channelId, task.author?.id))
    }

    fun chooseDueDate() {
      val task = selected ?: return
      // The due date's epoch millis are turned into a local date-time in the device's zone. pinned
      // is passed as the time flag, which setDueDate later fills from timeSelected.
      val dueDate = task.readAt?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it.millis), ZoneId.systemDefault()) }
      navigator.navigate(DatePickerBottomSheetDestination.createRoute(dueDate, task.pinned))
    }

    fun markDone() = updateSelected { taskStore.markTaskDone(it.id) }

    /**
     * The due date moves to the start of today, and moveToTomorrow below uses the start of the
     * next day.
     */
    fun moveToToday() = updateSelected { taskStore.updateTask(it.copy(readAt = DateUtils.today().toDateTimeAtStartOfDay()), true) }

    fun moveToTomorrow() = updateSelected { taskStore.updateTask(it.copy(readAt = DateUtils.today().plusDays(1).toDateTimeAtStartOfDay()), true) }

    fun setDueDate(result: Any?) {
      // Any result that is not a DueDateResult is ignored.
      val dueDate = result as? DueDateResult ?: return
      updateSelected { taskStore.updateTask(it.copy(readAt = dueDate.dateTime, pinned = dueDate.timeSelected), true) }
    }

    /**
     * handBack passes null here, which clears the author.
     */
    fun assign(profile: Any?) = updateSelected { taskStore.updateTask(it.copy(author = profile as PublicUserProfile?), true) }

    fun remove() = updateSelected { taskStore.deleteTask(it.id, true) }

    fun onDeleteConfirmed(confirmed: Boolean) {
      if (confirmed) remove()
    }

    /** Runs [update] on the selected task in the background, the loading overlay shown meanwhile; the selection then ends. */
    private fun updateSelected(update: suspend (TodoTask) -> Result<*>) {
      // With no selection nothing happens, and the loading flag is never raised.
      val task = selected ?: return
      isLoading.value = true
      viewModelScope.launch(Dispatchers.Default) {
        // A failed update is only logged. The selection is still cleared and the loading flag
        // still reset afterwards.
        update(task).exceptionOrNull()?.let { AppLogger.error("Failed to update task ${task.id}", it) }
        clearSelection()
        isLoading.value = false
      }
    }
  }

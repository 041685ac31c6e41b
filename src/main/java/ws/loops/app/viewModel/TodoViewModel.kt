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
    val tasksState: MutableStateFlow<CategorizedTasks?>
    val mutex: Mutex
    var currentIndex: Int
    val isBottomSheetShown: MutableStateFlow<Boolean>
    val bottomSheetVisibleState: StateFlow<*>
    val connectionStatus: StateFlow<*>

    init {
      channelProvider = loggedInComponentManager.channelProvider()
      taskStore = loggedInComponentManager.taskRepository()
      channelId = ChannelUiHelpers.readArgs(TodoArgs::class.java, savedStateHandle).channelId
      channelFlow = StateFlowHelpers.toStateFlow(channelProvider.observeChannel(channelId), viewModelScope)
      // Starts as true, so the channel counts as loaded until the first check reports otherwise.
      isChannelLoaded =
        StateFlowHelpers.toStateFlow(
          FlowUtils.mapLatestWith({ channel: ws.loops.common.model.Channel? -> channel?.isSpecialChannel == true }, FlowUtils.distinct(channelFlow)),
          viewModelScope,
          true,
        )
      val featureAccess = loggedInComponentManager.featureAccess()
      userFlow = StateFlowHelpers.toStateFlow(loggedInComponentManager.userSession().currentUser, viewModelScope)

      selectedTaskId = savedStateHandle.getStateFlow<String?>("SELECTED_TASK_ID", null)
      selectedTaskIndex = savedStateHandle.getStateFlow<Int?>("SELECTED_TASK_INDEX", null)
      selectedTask = savedStateHandle.getStateFlow<TodoTask?>("SELECTED_TASK", null)

      itemsState = MutableStateFlow<Any>(persistentListOf<Any>())

      // Tasks of this channel that are not templates.
      val queryBuilder = QueryBuilder()
      queryBuilder.from(taskStore.database())
      queryBuilder.where(ChannelIdProperty3)
      queryBuilder.eq(channelId)
      queryBuilder.and(null)
      queryBuilder.where(TemplateIdProperty.property)
      queryBuilder.isNull()
      // Read after both conditions are added; conditions added later would not be part of this
      // query.
      val query = queryBuilder.sql
      val items = QueryFlows.observe(taskStore.database(), query)
      itemsFlow =
        StateFlowHelpers.toStateFlow(
          FlowUtils.mapLatestWith({ tasks: List<TodoTask> -> TodoGroupingCoroutine(tasks, this) }, items),
          viewModelScope,
        )

      tasksState = MutableStateFlow(null)
      mutex = Mutex()
      // -1 lies before any valid list index.
      currentIndex = -1
      isBottomSheetShown = MutableStateFlow(false)
      bottomSheetVisibleState = savedStateHandle.getStateFlow("IS_BOTTOM_SHEET_VISIBLE", false)

      // Reads as Disabled until featureAccess emits its first control state.
      connectionStatus =
        StateFlowHelpers.toStateFlow(
          featureAccess.controlState(),
          viewModelScope,
          ControlState.Disabled,
        )

      // Selection runs synchronously during construction, reading the repository on the
      // constructing thread, before the effects below are launched. If findTaskById returns null,
      // nothing is selected and no message is shown.
      val taskId = ChannelUiHelpers.readArgs(TodoArgs::class.java, savedStateHandle).taskId
      if (taskId != null) {
        val task = findTaskById(taskId)
        if (task != null) {
          selectTaskFromArgs(TaskIdentity(task.id, task.getParentId()))
        }
      }

      // Launched last, after every field is assigned, because both effects receive this view
      // model.
      viewModelScope.launch(Dispatchers.Default) { TodoObserveEffect(this@TodoViewModel) }
      viewModelScope.launch(Dispatchers.Default) { TodoCollectEffect(this@TodoViewModel) }
    }

    // Places the task between its neighbours in the current ordered list.
    suspend fun calculateNewPosition(newIndex: Int): Double {
      val items =
        mutex.withLock {
          tasksState.value?.tasks
        }
      return when {
        newIndex == 0 -> {
          val secondItem = items!![1]
          secondItem.position / 2
        }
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

    fun clearSelection() {
      savedStateHandle["SELECTED_TASK_ID"] = null
      savedStateHandle["SELECTED_TASK_INDEX"] = null
      savedStateHandle["SELECTED_TASK"] = null
      savedStateHandle["IS_BOTTOM_SHEET_VISIBLE"] = false
    }

    fun findTaskById(taskId: String?): TodoTask? {
      // An explicit id takes precedence over the saved selection. A repository failure is logged
      // and returns null rather than throwing.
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
      // The metric is reported before navigating, so it is sent even if the dialog never shows.
      metricsProvider.reportMetric(AnalyticsEvent.UpgradeButtonClicked, mapOf(AnalyticsParam.Custom to buttonSource.name))
      navigator.navigate(Channel.toDirection("upgrade_account_dialog"))
    }

    fun onTaskToggled(task: TodoTask) {
      // Runs in the background on the Default dispatcher; this call returns before the update
      // finishes.
      viewModelScope.launch(Dispatchers.Default) { updateTask(task) }
    }

    fun onTaskClicked(
      task: TodoTask,
      itemIndex: Int?,
    ) {
      metricsProvider.reportMetric(AnalyticsEvent.TodoClicked, null)
      viewModelScope.launch(Dispatchers.Default) { openTodo(task, itemIndex) }
    }

    fun onTaskDeleted(task: TodoTask) {
      metricsProvider.reportMetric(AnalyticsEvent.TodoDeleted, null)
      viewModelScope.launch(Dispatchers.Default) { DeleteTaskCoroutine(task) }
    }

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
        // When the fallback was used this stores the parent's id, while SELECTED_SUB_ITEM_ID below
        // still gets the requested item's id.
        savedStateHandle["SELECTED_TASK_ID"] = task.id
        // A leaf opens directly with no list index. Otherwise the sub-item id is recorded only for
        // items that have a parent.
        if (task.isLeaf()) {
          onTaskClicked(task, null)
        } else {
          if (parentId != null) {
            savedStateHandle["SELECTED_SUB_ITEM_ID"] = taskId
          }
          val jobRef = Ref.ObjectRef<Job>()
          jobRef.element = viewModelScope.launch(Dispatchers.Default) { OpenSubItemsCoroutine(jobRef) }
        }
      } else {
        // Reached only when neither the item nor its parent could be loaded.
        val msg = context.getString(2131887358)
        showMessage(msg)
      }
    }
  }

package ws.loops.app.viewModel.renreTia

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import channelfactory.channel
import dispatch.DispatcherProvider
import flows.MappedStream
import flows.ValueStream
import flows.mapLatest
import flows.mutableValueStream
import flowstate.combineFlows
import flowstate.toValueStream
import immutable.emptyPersistentList
import metrics.MetricsProvider
import model.FeatureFlag
import navigation.Navigator
import providers.ActivityProvider
import providers.FeatureState
import providers.TaskRepository
import session.LoggedInComponentManager
import todo.TodoCategory
import todoroutes.TodoCategoryDestination
import renretia.CompletedCountTransform
import renretia.EmptyStateTransform
import renretia.TodoCountTransform
import renretia.TodoSortParams
import renretia.VisibleTasksTransform

class TodoCategoryViewModel(
    navigator: Navigator,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val loggedInComponentManager: LoggedInComponentManager,
) : BaseViewModel(context, activityProvider, navigator) {

    private val categoryRepository = loggedInComponentManager.taskRepository()

    private val channelProvider = loggedInComponentManager.channelProvider()

    private val todoDataSource = loggedInComponentManager.todoDataSource()

    val todoFlow = loggedInComponentManager.todoStore().todoFlow

    val eventChannel = channel<Any>(Int.MAX_VALUE)

    val loadingState = mutableValueStream(
        false,
    )

    /**
     * Uses the same "SELECTED_TASK" key string as SELECTED_TASK_KEY, so clearSelectedTask works on
     * this saved-state entry.
     */
    private val selectedTask =
        savedStateHandle.d<String?>(null, "SELECTED_TASK")

    private val selectedTaskIdState = mutableValueStream<String?>(null)

    /**
     * Decoded from the navigation arguments held in the saved state; it decides which query the
     * init block observes.
     */
    private val category = TodoCategoryDestination.args(savedStateHandle).category
    /**
     * One of the inputs combined into visibleTasksFlow, next to the tasks and counts.
     */
    private val sortParams = savedStateHandle.d(TodoSortParams.Default, "TODO_SORT_PARAMS_KEY")
    val todoCountFlow: ValueStream<*>
    val completedCountFlow: ValueStream<*>

    val visibleTasksFlow: ValueStream<*>

    val emptyStateFlow: ValueStream<*>

    /**
     * Whether the user is allowed to use advanced todos
     */
    val advancedTodosFlow: ValueStream<FeatureState>

    init {

        val allTasksFlow = TaskRepository.allTasks(categoryRepository)

        // Tasks of the category this screen was opened for
        val categoryTasksFlow = when (category) {
            // Each branch observes a different TaskRepository query built for the same repository,
            // so categoryTasksFlow only ever carries the tasks of the opened category.
            TodoCategory.Today -> {
                categoryRepository.observe(
                    TaskRepository.todayQuery(categoryRepository, 1),
                )
            }

            TodoCategory.Tomorrow -> {
                categoryRepository.observe(
                    TaskRepository.tomorrowQuery(categoryRepository, 1),
                )
            }

            TodoCategory.ThisWeek -> {
                categoryRepository.observe(
                    TaskRepository.thisWeekQuery(categoryRepository, 1),
                )
            }

            TodoCategory.NextWeek -> {
                categoryRepository.observe(
                    TaskRepository.nextWeekQuery(categoryRepository, 1),
                )
            }
        }

        // Until the first mapped result arrives, this count stream holds an empty persistent list
        // as its value.
        todoCountFlow = categoryTasksFlow
            .mapLatest(TodoCountTransform(this, context, null))
            .toValueStream(
                viewModelScope,
                emptyPersistentList(),
            )

        completedCountFlow = categoryTasksFlow
            .mapLatest(CompletedCountTransform(this, context, null))
            .toValueStream(
                viewModelScope,
                emptyPersistentList(),
            )

        val flow1 =
            combineFlows(
                categoryTasksFlow,
                MappedStream(allTasksFlow, 1),
                sortParams,
                todoCountFlow,
                completedCountFlow,
                todoFlow,
                VisibleTasksTransform(this, context),
            )

        // Starts as null, so consumers must handle a missing list before the first combined value
        // arrives.
        visibleTasksFlow = flow1
            .toValueStream(
                viewModelScope,
                null,
            )

        // Derived from the visible list rather than the raw category tasks, so it must be assigned
        // after visibleTasksFlow.
        emptyStateFlow =
            visibleTasksFlow
                .mapLatest(EmptyStateTransform(this, null))
                .toValueStream(
                    viewModelScope,
                    emptyPersistentList(),
                )

        advancedTodosFlow = loggedInComponentManager.featureFlags()
            .observe(FeatureFlag.AdvancedTodos)
            .toValueStream(
                viewModelScope,
                FeatureState.Disabled,
            )
    }

    /**
     * Works on the "SELECTED_TASK" entry that selectedTask was read from.
     */
    fun clearSelectedTask() {
        savedStateHandle.f(null, SELECTED_TASK_KEY)
    }

    companion object {

        private const val SELECTED_TASK_KEY = "SELECTED_TASK"

    }

}

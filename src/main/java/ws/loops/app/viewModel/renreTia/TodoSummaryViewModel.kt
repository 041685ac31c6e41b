package ws.loops.app.viewModel.renreTia

import android.content.Context
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import components.ButtonBar
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.sync.TaskRepository2
import androidx.lifecycle.viewModelScope
import app.model2.Notification2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.channels.isValid
import app.nav2.NavDirectionImpl
import app.navigation.AtomScreenRoute
import app.ui5.ChatTab
import logging2.AppLogger
import todocategory.CategoryTaskGroup
import renreTia.TodoSummaryBuilder
import ws.loops.common.messaging.api.ChannelProvider

/**
 * Builds the task summary from eight task flows, all observed from the same store.
 */
class TodoSummaryViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    loggedInComponentManager: LoggedInComponentManager,
    dispatcherProvider: DispatcherProvider
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val dispatcherProvider: DispatcherProvider = dispatcherProvider

    val dataStore: TaskRepository2 =
        loggedInComponentManager.getSettingsProvider()

    private val channelProvider: ChannelProvider =
        loggedInComponentManager.channelProvider()

    // User Profile Flow
    val profileState =
        loggedInComponentManager.userSession().currentUser

    val channelMetadataFlow: StateFlow<Any?>

    init {
        // Flow containing ALL tasks for the organization
        val allOrganizationTasksFlow = dataStore.observeQuery(dataStore.buildOverdueQuery())

        // Flow specifically for tasks due today
        val tasksDueTodayQuery = dataStore.buildDueTodayQuery()
        // limit(2) is applied to the builder in place, so this query cannot also serve for a full
        // count.
        tasksDueTodayQuery.limit(2)
        val tasksDueTodayFlow = dataStore.observeQuery(tasksDueTodayQuery)

        // Flow specifically for tasks that are done
        val completedTasksFlow = dataStore.observeDoneTasks()

        // Recently done tasks
        val recentlyDoneTasksQuery = dataStore.buildRecentlyDoneQuery()
        recentlyDoneTasksQuery.limit(2)
        val recentlyDoneTasksFlow = dataStore.observeQuery(recentlyDoneTasksQuery)

        // Total completed tasks
        val totalCompletedTasksQuery = dataStore.buildCompletedQuery()
        totalCompletedTasksQuery.limit(2)
        val totalCompletedTasksFlow = dataStore.observeQuery(totalCompletedTasksQuery)

        // Unlimited queries observed directly on the store
        val dueTodayCountQuery = dataStore.buildDueTodayQuery()
        // Each unlimited query gets a fresh builder. For example, with five tasks due today,
        // tasksDueTodayFlow holds two while dueTodayCount sees all five.
        val dueTodayCount = dataStore.store.observeMessages(dueTodayCountQuery.query)
        val recentlyDoneCountQuery = dataStore.buildRecentlyDoneQuery()
        val recentlyDoneTasksCount = dataStore.store.observeMessages(recentlyDoneCountQuery.query)
        val totalCompletedCountQuery = dataStore.buildCompletedQuery()
        // Only the completed total becomes a state here. The other two unlimited queries stay
        // plain flows.
        val totalCompletedTasksCount = ButtonBar.toStateFlow(
            dataStore.store.observeMessages(totalCompletedCountQuery.query),
            viewModelScope,
            null
        )

        val dueTodayCountFlow = dueTodayCount.filterNotNull()
        val recentlyDoneCountFlow = recentlyDoneTasksCount.filterNotNull()
        val totalCompletedCountFlow = totalCompletedTasksCount.filterNotNull()
        val allTasksFlow = allOrganizationTasksFlow.filterNotNull()
        val dueTodayFlow = tasksDueTodayFlow.filterNotNull()
        val recentlyDoneFlow = recentlyDoneTasksFlow.filterNotNull()
        val totalCompletedFlow = totalCompletedTasksFlow.filterNotNull()
        val completedFlow = completedTasksFlow.filterNotNull()
        val mapper = TodoSummaryBuilder()

        // Combines the eight summary flows into a single state
        val flows = arrayOf<Flow<Any>>(
            dueTodayCountFlow,
            recentlyDoneCountFlow,
            totalCompletedCountFlow,
            allTasksFlow,
            dueTodayFlow,
            recentlyDoneFlow,
            totalCompletedFlow,
            completedFlow
        )
        channelMetadataFlow = ButtonBar.toStateFlow(combine(*flows) { v -> mapper(v[0] as Int, v[1] as Int, v[2] as Int, v[3] as List<Notification2>, v[4] as List<Notification2>, v[5] as List<Notification2>, v[6] as List<Notification2>, v[7] as List<Notification2>) }, viewModelScope, null)
    }

    // Error State
    val errorState: MutableStateFlow<Any?> = MutableStateFlow(null)

    /** The task last marked done (markTaskDone keeps it, markTaskOpen clears it); the summary's undo reads it. */
    val completedTask = MutableStateFlow<Notification2?>(null)

    /** The summary actions' name for [completedTask]: the task whose undo the screen offers. */
    val summaryState: MutableStateFlow<Notification2?> get() = completedTask

    /** The dispatchers the summary actions launch their store calls on. */
    val ioScope: DispatcherProvider get() = dispatcherProvider

    fun goBack() = navigateBack()

    suspend fun markTaskDone(task: Notification2) = renreTia.markTaskDone(this, task)

    suspend fun markTaskOpen(task: Notification2) = renreTia.markTaskOpen(this, task)

    /** The summary's checkbox: marks [task] done, or open again when it is done, on the io dispatcher. */
    fun toggleTodo(task: Notification2) {
        viewModelScope.launch(ioScope.io) { if (task.isDone()) markTaskOpen(task) else markTaskDone(task) }
    }

    /**
     * Opens a summary row: a category opens the category's screen, a task its loop at the todos tab (a loop that
     * can't be had or isn't valid is logged and nothing opens).
     */
    fun openTodo(item: Any) {
        if (item is CategoryTaskGroup) {
            navigator.navigate(NavDirectionImpl("todo_category_screen/" + item.category.name))
            return
        }
        val task = item as Notification2
        runCatching {
            val channel = channelProvider.getChannel(task.channelId).getOrThrow()
            if (channel.isValid()) {
                navigator.navigate(AtomScreenRoute.createRoute(task.channelId, initialTab = ChatTab.Todos, initialTabEntryId = task.id))
            } else {
                AppLogger.warn("Channel ${channel.id} is not valid")
            }
        }.onFailure { AppLogger.error("failed to navigate to channel ${task.channelId}", it) }
    }

    /** Deletes [task] from the store on the io dispatcher; a failure is logged. */
    fun deleteTodo(task: Notification2) {
        viewModelScope.launch(ioScope.io) {
            dataStore.deleteTask(task.id, true).onFailure { AppLogger.error("failed to delete task ${task.id}", it) }
        }
    }
}

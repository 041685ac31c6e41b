package ws.loops.app.viewModel.renreTia

import android.content.Context
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import app.flow.ButtonBar
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.sync.TaskRepository2
import renreTia.RenreTiaBuilder
import ws.loops.common.messaging.api.ChannelProvider

/**
 * Builds the task summary from eight task flows, all observed from the same store.
 */
class RenreTiaViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    loggedInComponentManager: LoggedInComponentManager,
    dispatcherProvider: DispatcherProvider
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val dispatcherProvider: DispatcherProvider = dispatcherProvider

    private val dataStore: TaskRepository2 =
        loggedInComponentManager.settingsProvider

    private val channelProvider: ChannelProvider =
        loggedInComponentManager.channelProvider

    // User Profile Flow
    val profileState: app.coroutines4.B0 =
        loggedInComponentManager.sessionProvider.profileState

    val channelMetadataFlow: app.coroutines4.B0

    init {
        // Flow containing ALL tasks for the organization
        val allOrganizationTasksFlow = dataStore.observeQuery(TaskRepository2.buildTasksQuery(dataStore))

        // Flow specifically for tasks due today
        val tasksDueTodayQuery = TaskRepository2.buildDueTodayQuery(dataStore)
        // limit(2) is applied to the builder in place, so this query cannot also serve for a full
        // count.
        tasksDueTodayQuery.limit(2)
        val tasksDueTodayFlow = dataStore.observeQuery(tasksDueTodayQuery)

        // Flow specifically for tasks that are done
        val completedTasksFlow = TaskRepository2.observeDoneTasks(dataStore)

        // Recently done tasks
        val recentlyDoneTasksQuery = TaskRepository2.buildRecentlyDoneQuery(dataStore)
        recentlyDoneTasksQuery.limit(2)
        val recentlyDoneTasksFlow = dataStore.observeQuery(recentlyDoneTasksQuery)

        // Total completed tasks
        val totalCompletedTasksQuery = TaskRepository2.buildCompletedQuery(dataStore)
        totalCompletedTasksQuery.limit(2)
        val totalCompletedTasksFlow = dataStore.observeQuery(totalCompletedTasksQuery)

        // Unlimited queries observed directly on the store
        val dueTodayCountQuery = TaskRepository2.buildDueTodayQuery(dataStore)
        // Each unlimited query gets a fresh builder. For example, with five tasks due today,
        // tasksDueTodayFlow holds two while dueTodayCount sees all five.
        val dueTodayCount = dataStore.store.observeQuery(dueTodayCountQuery.query)
        val recentlyDoneCountQuery = TaskRepository2.buildRecentlyDoneQuery(dataStore)
        val recentlyDoneTasksCount = dataStore.store.observeQuery(recentlyDoneCountQuery.query)
        val totalCompletedCountQuery = TaskRepository2.buildCompletedQuery(dataStore)
        // Only the completed total becomes a state here. The other two unlimited queries stay
        // plain flows.
        val totalCompletedTasksCount = ButtonBar.stateInFireImmediately(
            dataStore.store.observeQuery(totalCompletedCountQuery.query),
            bg.b_2.L(this),
            null,
            null,
            12
        )

        val dueTodayCountFlow = d9.b_2.W(dueTodayCount)
        val recentlyDoneCountFlow = d9.b_2.W(recentlyDoneTasksCount)
        val totalCompletedCountFlow = d9.b_2.W(totalCompletedTasksCount)
        val allTasksFlow = d9.b_2.W(allOrganizationTasksFlow)
        val dueTodayFlow = d9.b_2.W(tasksDueTodayFlow)
        val recentlyDoneFlow = d9.b_2.W(recentlyDoneTasksFlow)
        val totalCompletedFlow = d9.b_2.W(totalCompletedTasksFlow)
        val completedFlow = d9.b_2.W(completedTasksFlow)
        val mapper = RenreTiaBuilder()

        // Combines the eight summary flows into a single state
        val flows = arrayOf<nf.l_2>(
            dueTodayCountFlow,
            recentlyDoneCountFlow,
            totalCompletedCountFlow,
            allTasksFlow,
            dueTodayFlow,
            recentlyDoneFlow,
            totalCompletedFlow,
            completedFlow
        )
        channelMetadataFlow = ButtonBar.stateInFireImmediately(app.session.C_2(4, flows, mapper), bg.b_2.L(this), null, null, 12)
    }

    // Error State
    val errorState: app.coroutines4.U0_2 = app.coroutines4.H0_2.c(null)
}

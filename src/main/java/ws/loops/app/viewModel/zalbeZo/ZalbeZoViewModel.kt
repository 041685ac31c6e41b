package ws.loops.app.viewModel.zalbeZo

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import app.flow.ButtonBar
import app.messaging2.QueryBuilder
import app.model2.Notification2
import app.model2.TaskStatus
import app.navigation.ZalbeZoScreen
import app.navigation2.NavigationManager
import app.search.ZalbeZo
import app.sync.ActivityProvider
import app.sync.TaskRepository2
import ui.search.coroutines.ChannelPairsCoroutine
import ui.search.coroutines.SearchResultsCoroutine
import ui.search.coroutines.SelectTaskCoroutine
import ui.search.coroutines.SetToListCoroutine
import ui.search.coroutines.SortOrderDefault
import ui.search.coroutines.SortOrderDue
import ui.search.coroutines.TaskDoneProperty
import ui.search.coroutines.TaskFilterAll
import ui.search.coroutines.TaskFilterNone
import ws.loops.common.messaging.api.ChannelProvider

class ZalbeZoViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    dispatcherProvider: DispatcherProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val loggedInComponentManager: LoggedInComponentManager = loggedInComponentManager
    private val savedStateHandle: SavedStateHandle = savedStateHandle
    private val dispatcherProvider: DispatcherProvider = dispatcherProvider
    /**
     * Taken from settingsProvider. Its store is the source for every task query built below.
     */
    private val activityStore: TaskRepository2

    private val channelProvider: ChannelProvider

    val resultsState: app.coroutines4.B0

    val tasksState: app.coroutines4.B0

    /**
     * Null means channel mode. Both the query builder and queryResults branch on it.
     */
    val searchQuery: String?

    private val taskMatches: app.coroutines4.S0_2

    private val queryResults: app.coroutines4.S0_2

    private val combinedResults: app.coroutines4.B0

    val loadingState: app.coroutines4.B0

    val navigationState: app.coroutines4.B0

    val isLoading: app.coroutines4.U0_2

    val selectedTask: app.coroutines4.B0

    private val pendingAction: app.coroutines4.U0_2

    private val eventChannel: mf.i_2

    init {
        val sessionProvider = loggedInComponentManager.sessionProvider
        activityStore = loggedInComponentManager.settingsProvider
        channelProvider = loggedInComponentManager.channelProvider
        val organizations = loggedInComponentManager.privateOrganizationProvider.flowCollectSwitch()
        resultsState = ButtonBar.stateInFireImmediately(
            d9.b_2.r0(SetToListCoroutine(2, null), organizations),
            bg.b_2.L(this),
            if_.c_2.e,
            null,
            12
        )
        val outboxProvider = loggedInComponentManager.outboxProvider
        tasksState = sessionProvider.profileState

        val dataStore = activityStore.store

        // Navigation arguments are read from the saved state handle
        val args = ZalbeZoScreen.fromSavedStateHandle(savedStateHandle)
        // Read from the saved state handle like args, so a recreated screen gets the same query
        // back.
        searchQuery = ZalbeZoScreen.fromSavedStateHandle(savedStateHandle).query
        val channelId = args.channelId

        // With no channel id nothing is observed, and taskMatches stays null.
        taskMatches = if (channelId == null) {
            app.coroutines4.H0_2.c(null)
        } else {
            ButtonBar.stateInFireImmediately(channelProvider.observeChannel(channelId), bg.b_2.L(this), null, null, 12)
        }

        // The query follows the same rule: a null query leaves queryResults at null instead of
        // observing a user.
        queryResults = if (searchQuery == null) {
            app.coroutines4.H0_2.c(null)
        } else {
            ButtonBar.stateInFireImmediately(outboxProvider.observeUser(searchQuery), bg.b_2.L(this), null, null, 12)
        }

        // Without a search query the channel's done tasks are listed, otherwise all done tasks
        val queryBuilder: QueryBuilder
        if (searchQuery == null) {
            queryBuilder = QueryBuilder()
            queryBuilder.source(dataStore)
            queryBuilder.filter(TaskFilterAll)
            queryBuilder.status(TaskStatus.Done)
            queryBuilder.assignee(null)
            queryBuilder.filter(TaskFilterNone)
            // channelId can still be null here, because this branch only checks the query.
            queryBuilder.channel(channelId)
            queryBuilder.sortBy(SortOrderDefault)
        } else {
            queryBuilder = QueryBuilder()
            queryBuilder.source(dataStore)
            queryBuilder.filter(TaskDoneProperty)
            queryBuilder.status(TaskStatus.Done)
            queryBuilder.sortBy(SortOrderDue)
        }

        // The task query, the query results and the channel all feed this one state. loadingState
        // and navigationState are both derived from it.
        combinedResults = ButtonBar.stateInFireImmediately(
            d9.b_2.P(activityStore.observeQuery(queryBuilder), queryResults, taskMatches, ZalbeZo(this, null, 3)),
            bg.b_2.L(this),
            null,
            null,
            12
        )

        loadingState = ButtonBar.stateInFireImmediately(
            d9.b_2.r0(SearchResultsCoroutine(this, null), combinedResults),
            bg.b_2.L(this),
            ue.q_2.l(),
            null,
            12
        )

        navigationState = ButtonBar.stateInFireImmediately(
            d9.b_2.r0(ChannelPairsCoroutine(this, context, null), combinedResults),
            bg.b_2.L(this),
            ue.q_2.l(),
            null,
            12
        )

        isLoading = app.coroutines4.H0_2.c(false)

        // The "SELECTED_TASK" key must match the one clearSelectedTask writes, or clearing will
        // not remove the selection.
        selectedTask = savedStateHandle.d(null, "SELECTED_TASK")

        pendingAction = app.coroutines4.H0_2.c(null)

        eventChannel = com.facebook.imagepipeline.nativecode.c_2.h(Int.MAX_VALUE, null, 6)
    }

    /** Clears the selected task state. */
    fun clearSelectedTask() {
        // Writes null under the same key that selectedTask reads.
        savedStateHandle.f(null, "SELECTED_TASK")
    }

    /**
     * Handles user interaction with a task item in a background coroutine.
     */
    fun selectTask(task: Notification2) {
        // Returns without waiting for SelectTaskCoroutine to finish.
        C.t_2.x1(bg.b_2.L(this), app.jobs.X_2.c, null, SelectTaskCoroutine(this, task, null), 2)
    }
}

package ws.loops.app.viewModel.zalbeZo

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DispatcherProvider
import app.collections.LooperNameMap
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import components.ButtonBar
import app.messaging2.QueryBuilder
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.model2.TaskStatus
import app.navigation.TodoSearchPersonResultScreen
import app.navigation2.NavigationManager
import app.search.TodoSearchPersonResult
import app.search.profileState
import app.sync.ActivityProvider
import app.sync.ChannelIdProperty3
import app.sync.StatusProperty
import app.sync.TaskRepository2
import app.ui.isSpecialChannel
import app.util2.getChannelDisplayName
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.search.coroutines.markTodoAsDone
import ws.loops.app.viewModel.mediaPreview.sessionProvider
import ws.loops.common.messaging.api.ChannelProvider

class TodoSearchPersonResultViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    dispatcherProvider: DispatcherProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val loggedInComponentManager: LoggedInComponentManager = loggedInComponentManager
    val savedStateHandle: SavedStateHandle = savedStateHandle
    val dispatcherProvider: DispatcherProvider = dispatcherProvider
    val activityStore: TaskRepository2

    val channelProvider: ChannelProvider

    /**
     * Organization details as an immutable list, empty until the organization provider first
     * emits.
     */
    val resultsState: StateFlow<ImmutableList<String>>

    val tasksState: StateFlow<LooperNameMap>

    /**
     * The userId argument; null picks the channel-scoped query below and a fixed null for
     * queryResults.
     */
    val searchQuery: String?

    val taskMatches: StateFlow<ws.loops.common.model.Channel?>

    val queryResults: StateFlow<PublicUserProfile?>

    val combinedResults: StateFlow<ImmutableList<Notification2>?>

    /**
     * The listed tasks' subtasks keyed by task id, empty until combinedResults first yields a
     * list.
     */
    val loadingState: StateFlow<ImmutableMap<String, List<Notification2>>>

    /**
     * Channel display names keyed by channel id, empty until first computed from combinedResults.
     */
    val navigationState: StateFlow<ImmutableMap<String, String>>

    val isLoading: MutableStateFlow<Boolean>

    val selectedTask: StateFlow<Notification2?>

    val pendingAction: MutableStateFlow<Notification2?>

    val eventChannel: Channel<Any>

    init {
        val sessionProvider = loggedInComponentManager.sessionProvider
        activityStore = loggedInComponentManager.taskRepository()
        channelProvider = loggedInComponentManager.channelProvider
        val organizations = loggedInComponentManager.getPrivateOrganizationProvider().getOrganizationDetails()
        resultsState = ButtonBar.toStateFlow(
            organizations.mapLatest { it.toImmutableList() },
            viewModelScope,
            persistentListOf()
        )
        val outboxProvider = loggedInComponentManager.outboxProvider
        tasksState = sessionProvider.profileState

        val dataStore = activityStore.database()

        // Navigation arguments are read from the saved state handle
        val args = TodoSearchPersonResultScreen.parseArguments(savedStateHandle)
        searchQuery = TodoSearchPersonResultScreen.parseArguments(savedStateHandle).userId
        val channelId = args.channelId

        // With no channel id, a MutableStateFlow already holding null stands in, so the combine
        // below still gets a value from this source and can emit.
        taskMatches = if (channelId == null) {
            MutableStateFlow(null)
        } else {
            ButtonBar.toStateFlow(channelProvider.observeChannel(channelId), viewModelScope, null)
        }

        // Same for a missing userId: queryResults holds null instead of observing a user.
        queryResults = if (searchQuery == null) {
            MutableStateFlow(null)
        } else {
            ButtonBar.toStateFlow(outboxProvider.observeUser(searchQuery), viewModelScope, null)
        }

        // Without a search query the channel's done tasks are listed, otherwise all done tasks
        val queryBuilder: QueryBuilder
        if (searchQuery == null) {
            queryBuilder = QueryBuilder()
            queryBuilder.from(dataStore)
            queryBuilder.where(StatusProperty)
            queryBuilder.eq(TaskStatus.Done)
            // and(null) joins the done-status condition to the channel condition that follows.
            queryBuilder.and(null)
            queryBuilder.where(ChannelIdProperty3)
            queryBuilder.eq(channelId)
            // sortDesc on updatedAt puts the most recently changed task first; the other branch
            // sorts the same way.
            queryBuilder.sortDesc(Notification2::updatedAt)
        } else {
            queryBuilder = QueryBuilder()
            queryBuilder.from(dataStore)
            queryBuilder.where(StatusProperty)
            queryBuilder.eq(TaskStatus.Done)
            queryBuilder.sortDesc(Notification2::updatedAt)
        }

        combinedResults = ButtonBar.toStateFlow(
            combine(activityStore.observeQuery(queryBuilder), queryResults, taskMatches, TodoSearchPersonResult(this)),
            viewModelScope,
            null
        )

        // Each listed task's subtasks by its id (SearchResultsCoroutine, the compiled form); a task whose
        // subtasks fail to load is left out.
        loadingState = ButtonBar.toStateFlow(
            combinedResults.mapLatest { items ->
                items.orEmpty().mapNotNull { task -> activityStore.listSubtasks(task.id).getOrNull()?.let { task.id to it } }.toMap().toImmutableMap()
            },
            viewModelScope,
            persistentMapOf()
        )

        // The name of each listed task's channel by its id, for the channels the signed-in user is in
        // (ChannelPairsCoroutine, the compiled form).
        navigationState = ButtonBar.toStateFlow(
            combinedResults.mapLatest { items ->
                items.orEmpty().mapNotNull { task ->
                    channelProvider.getChannel(task.channelId).getOrNull()
                        ?.takeIf { it.isSpecialChannel }
                        ?.let { task.channelId to it.getChannelDisplayName(emptyList(), context, false) }
                }.toMap().toImmutableMap()
            },
            viewModelScope,
            persistentMapOf()
        )

        isLoading = MutableStateFlow(false)

        // getStateFlow follows the SELECTED_TASK entry, so a write to that key, as
        // clearSelectedTask makes, shows up here, and the value is kept with the saved state.
        selectedTask = savedStateHandle.getStateFlow<Notification2?>("SELECTED_TASK", null)

        pendingAction = MutableStateFlow(null)

        // Int.MAX_VALUE is the unlimited capacity, so a send never suspends and events queue until
        // received.
        eventChannel = Channel(Int.MAX_VALUE)
    }

    /** Clears the selected task state. */
    fun clearSelectedTask() {
        // Writing null to the key makes selectedTask emit null.
        savedStateHandle["SELECTED_TASK"] = null
    }

    /**
     * Handles user interaction with a task item in a background coroutine.
     */
    fun selectTask(task: Notification2) {
        // Calls the imported two-argument markTodoAsDone, not the member of that name, on the io
        // dispatcher; viewModelScope cancels the work when the view model is cleared.
        viewModelScope.launch(dispatcherProvider.io) { markTodoAsDone(this@TodoSearchPersonResultViewModel, task) }
    }

    fun goBack() = navigateBack()

    /**
     * Delegates to selectTask, so the work is launched and this returns at once.
     */
    fun markTodoAsDone(task: Notification2) = selectTask(task)
}

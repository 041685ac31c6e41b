/*
 * Gives a screen what it needs to pick an assignee from a channel's members. The channel id and
 * the current assignee id are read once from the navigation arguments in the saved state. The
 * channel's members are keyed by id and rebuilt whenever the channel or the login state changes.
 * That map feeds both the search-filtered list and the selected member. Text from
 * onSearchQueryChange is combined with the same map, so a change to either one recomputes the
 * list.
 */
package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import app.flow.toStateFlow
import app.navigation.args.ChooseAssigneeScreenArguments
import app.navigation.createNavArgs
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class ChooseAssigneeViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    loggedInComponentManager: LoggedInComponentManager,
    savedStateHandle: SavedStateHandle
) : BaseActivityViewModel(context, activityProvider, navigator) {
    private val channelProvider = loggedInComponentManager.channelProvider

    private val settingsProviderImpl = loggedInComponentManager.settingsProvider

    private val loggedInFlow = loggedInComponentManager.sessionProvider.loginState

    val assigneeId = createNavArgs<ChooseAssigneeScreenArguments>(savedStateHandle).selectedAssigneeId

    /**
     * Each result pairs the latest channel with the latest login state. Until both flows have
     * emitted, readers see the empty map.
     */
    val assigneeState = combine(
        channelProvider.observeChannel(createNavArgs<ChooseAssigneeScreenArguments>(savedStateHandle).channelId),
        loggedInFlow
    ) { channel, loginState -> channel.membersById(context, loginState) }
        .toStateFlow(viewModelScope, emptyMap())

    /**
     * Holds the organization's users as a list, which is empty until the first emission.
     */
    val assigneeListState = loggedInComponentManager.privateOrganizationProvider.observeUsers()
        .mapLatest { users -> users.toList() }
        .toStateFlow(viewModelScope, emptyList())

    /** What is typed in the sheet's search field. */
    val searchQuery = MutableStateFlow("")

    /** The loop's members whose names hold the typed search, in the loop's order. */
    val assignees = combine(assigneeState, searchQuery) { members, query ->
        members.values.filter { it.name.contains(query.trim(), ignoreCase = true) }.toPersistentList()
    }.toStateFlow(viewModelScope, persistentListOf())

    /** The member that the task has as its assignee now (the passed id), null while none is. */
    val selectedAssignee = assigneeState.map { it[assigneeId] }.toStateFlow(viewModelScope, null)

    /**
     * Setting the value re-runs the filter in assignees, which trims the query first. So " an "
     * matches "Joan", and an empty or blank query keeps every member because every name contains
     * the empty string.
     */
    fun onSearchQueryChange(query: String) {
        searchQuery.value = query
    }
}

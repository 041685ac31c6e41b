/*
 * Reads a user-picking screen's settings from the navigation arguments in the saved state. It
 * exposes two live user sources: the members of the channel named by the arguments, keyed by id,
 * and the organization's users as a list. Both start empty and are held as state flows in the view
 * model's scope, so they stop with it.
 */
package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import app.flow.toStateFlow
import app.navigation.args.ChooseUserScreenArguments
import app.navigation.createNavArgs
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

class ChooseUserViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val loggedInUserProvider = loggedInComponentManager.channelProvider

    private val loggedInFlow = loggedInComponentManager.sessionProvider.loginState

    /**
     * The arguments' selectedId, title, includeSelf and removeItem are copied into these four
     * fields once, at construction. Later changes to the saved state do not reach them.
     */
    val userName: String? = createNavArgs<ChooseUserScreenArguments>(savedStateHandle).selectedId

    val userId: String = createNavArgs<ChooseUserScreenArguments>(savedStateHandle).title

    val isSelectable: Boolean =
        createNavArgs<ChooseUserScreenArguments>(savedStateHandle).includeSelf

    val userEmail: String? =
        createNavArgs<ChooseUserScreenArguments>(savedStateHandle).removeItem

    /**
     * Recomputed whenever the channel or the login state emits, and stays the empty map until both
     * have emitted.
     */
    val usersState = combine(
        loggedInUserProvider.observeChannel(createNavArgs<ChooseUserScreenArguments>(savedStateHandle).channelId),
        loggedInFlow
    ) { channel, loginState -> channel.membersById(context, loginState) }
        .toStateFlow(viewModelScope, emptyMap())

    val userListState = loggedInComponentManager.privateOrganizationProvider.observeUsers()
        .mapLatest { users -> users.toList() }
        .toStateFlow(viewModelScope, emptyList())
}

/*
 * Builds the state for adding people to one channel, whose id and addAdmins flag come from the
 * navigation arguments in savedStateHandle. The search query, selected users, selected user id and
 * users to invite are all kept in savedStateHandle: the two public methods write those keys, and
 * the getStateFlow flows then emit the new values. Derived flows combine these with session,
 * settings and account flows and are held as StateFlows in viewModelScope. The two search flows
 * are debounced. All properties are initialised before init launches ParticipantsLoadJob with this
 * view model.
 */
package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import combiners.CombineTransforms
import core.readArguments
import data.InviteManager
import data.SelectableUsersCombiner
import app.di.LoggedInComponentManager
import flows.stateIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import metrics.MetricsProvider
import app.navigation2.NavigationManager
import platform.DispatcherProvider
import app.navigation.args.AddParticipantsArguments
import app.sync.ActivityProvider
import viewmodels.AccountStateTransform
import app.coroutines.BaseActivityViewModel
import viewmodels.ChannelMembersTransform
import viewmodels.CurrentUserTransform
import viewmodels.ParticipantSearchTransform
import app.coroutines.ParticipantsLoadJob
import viewmodels.SelectedUsersTransform

/**
 * Holds the state of the add-participants screen: search, selected users and users to invite.
 */
class AddParticipantsViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val inviteManager: InviteManager,
    val loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {


    val channelProvider = loggedInComponentManager.channelProvider
    /**
     * parentId and showAll each call readArguments, so the arguments are read twice from the same
     * handle.
     */
    val parentId = readArguments(AddParticipantsArguments::class.java, savedStateHandle).channelId
    val showAll = readArguments(AddParticipantsArguments::class.java, savedStateHandle).addAdmins
    /**
     * Holds null until observeChannel first emits for parentId.
     */
    val participantsFlow = channelProvider.observeChannel(parentId).stateIn(viewModelScope, null)
    val searchQuery =
        savedStateHandle.getStateFlow(ADD_PARTICIPANTS_SEARCH_QUERY, "")
    val session = loggedInComponentManager.sessionProvider
    val preferences = loggedInComponentManager.settingsProvider
    val contactsState = session.contactsState
    val contactsFlow = session.contactsFlow

    /**
     * Null means no user id has been stored under this key.
     */
    val selectedUserIdState =
        savedStateHandle.getStateFlow<String?>(ADD_PARTICIPANTS_SELECTED_USER_ID, null)

    /**
     * Maps user id to a flag, and only setUserToInvite writes it.
     */
    val usersToInviteState =
        savedStateHandle.getStateFlow<Map<String, Boolean>>(ADD_PARTICIPANTS_USERS_TO_INVITE, emptyMap())

    /**
     * mapLatest cancels a transform still running when the channel emits again, so only results
     * for the newest channel value are kept.
     */
    val searchResultsState =
        participantsFlow.mapLatest(ChannelMembersTransform(this))
            .stateIn(viewModelScope, emptyList())

    /**
     * Null until something stores a set under this key, because selectUser only adds to a set that
     * already exists.
     */
    val selectedUsersFlow = savedStateHandle.getStateFlow<Set<String>?>(ADD_PARTICIPANTS_SELECTED_USERS, null)
    val selectedUsersState = selectedUsersFlow.mapLatest(SelectedUsersTransform())
        .stateIn(viewModelScope, if_.c_2.e)

    /**
     * filterNotNull holds back every combination until a selected-users set exists, so the initial
     * value stays until then.
     */
    val suggestionsState = combine(
        session.invitesState,
        session.usersState,
        selectedUsersFlow.filterNotNull(),
        SelectableUsersCombiner(2)
    ).stateIn(viewModelScope, ff.h_2.c)

    // Ids of the users known to the settings provider; empty when they could not be loaded.
    val selectedUserIds: ArrayList<String> = preferences.users().getOrDefault(emptyList()).let { users ->
        val ids = ArrayList<String>(users.size)
        // The list is sized to users.size up front and keeps the settings provider's order; it is
        // read once at construction and never refreshed.
        for (user in users) {
            ids.add(user.id)
        }
        ids
    }

    /**
     * combine runs the transform on every keystroke, and debounce only holds back its results:
     * three keys typed 100 ms apart emit one result 250 ms after the last.
     */
    val debouncedSearch =
        combine(contactsState, searchQuery, contactsFlow, ParticipantSearchTransform(this, context, 0))
            .debounce(250L).stateIn(viewModelScope, null)
    val debouncedContacts =
        combine(session.usersState, searchQuery, CombineTransforms(12))
            .debounce(250L).stateIn(viewModelScope, ff.h_2.c)

    /**
     * Stays false until a selected set exists and both flows have produced a value.
     */
    val canSubmitState =
        combine(selectedUsersFlow.filterNotNull(), searchResultsState, CombineTransforms(13))
            .stateIn(viewModelScope, false)

    /**
     * The starting value is read synchronously from currentUser(), and is null when that result is
     * a failure or has no user.
     */
    val errorState = preferences.currentUserFlow().mapLatest(CurrentUserTransform())
        .stateIn(viewModelScope, preferences.currentUser().getOrNull()?.status)
    val loadingState = MutableStateFlow(false)
    val hasSelectionState = loggedInComponentManager.accountProvider.accountState
        .mapLatest(AccountStateTransform())
        .stateIn(viewModelScope, if_.c_2.e)

    init {
        // init comes after every property, so the job sees all of them already initialised.
        viewModelScope.launch(dispatcherProvider.default()) { ParticipantsLoadJob(this@AddParticipantsViewModel).run() }
    }


    /**
     * Changing any of these keys stops the saved values from being found under their old names.
     */
    companion object {
        private const val ADD_PARTICIPANTS_SEARCH_QUERY = "addParticipantsSearchQuery"
        private const val ADD_PARTICIPANTS_SELECTED_USER_ID = "ADD_PARTICIPANTS_SELECTED_USER_ID"
        private const val ADD_PARTICIPANTS_USERS_TO_INVITE = "ADD_PARTICIPANTS_USERS_TO_INVITE"
        private const val ADD_PARTICIPANTS_SELECTED_USERS = "addParticipantsSelectedUsers"
    }

    /**
     * Does nothing when the set is absent or already holds id. For example, {a} plus b stores {a,
     * b}, but with no stored set nothing is written.
     */
    fun selectUser(id: String) {
        val selected = savedStateHandle.get<Set<String>>(ADD_PARTICIPANTS_SELECTED_USERS)
        if (selected != null && selected.contains(id)) {
            return
        }
        if (selected != null) {
            val currentSelected = selected.toMutableSet()
            if (currentSelected.add(id)) {
                savedStateHandle[ADD_PARTICIPANTS_SELECTED_USERS] = currentSelected
            }
        }
    }

    /**
     * When includeChats is false the id is removed whatever value is. When it is true, value is
     * stored even if it is false.
     */
    fun setUserToInvite(id: String, includeChats: Boolean, value: Boolean) {
        val currentState = usersToInviteState.value.toMutableMap()
        if (includeChats) {
            currentState[id] = value
        } else {
            currentState.remove(id)
        }
        // A new map is written rather than changed in place, so usersToInviteState emits it.
        savedStateHandle[ADD_PARTICIPANTS_USERS_TO_INVITE] = currentState
    }
}

/*
 * Holds the state for picking contacts to share into a channel. The channel id comes from
 * navigation arguments, while the selected ids and search query live in saved state. Session flows
 * are combined with the query into search results and a name-filtered contact list. Both are
 * debounced by 250 ms and kept alive while subscribed.
 */
package ws.loops.app.viewModel.selsaDex

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import app.coroutines.ChannelSearchFunction
import app.di.LoggedInComponentManager
import app.navigation.args.ChannelIdArgs
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import defaults.DefaultLists
import flowutil.keepWhileSubscribed
import flowutil.shareInScope
import initial.emptyResults
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import navigation.createNavArgs
import placeholders.Placeholders

class ShareContactsViewModel(
    context: android.content.Context,
    val savedStateHandle: androidx.lifecycle.SavedStateHandle,
    private val loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    val channelId : String = createNavArgs(ChannelIdArgs::class.java, savedStateHandle).channelId

    /**
     * Backed by the saved-state key "selectedContactIds", defaulting to an empty set, so a
     * selection survives process recreation.
     */
    val selectedContactIds : StateFlow<Set<String>> = savedStateHandle
        .getStateFlow("selectedContactIds", emptySet<String>())
    val selectedContactIdsFlow : StateFlow<Set<String>> = selectedContactIds.shareInScope(viewModelScope)
    val searchQuery: StateFlow<String> = savedStateHandle.getStateFlow("searchQuery", "")

    val contacts = loggedInComponentManager.sessionProvider.profileState

    /**
     * Keeps only organizations whose `isPrivate` is true.
     */
    val contactSuggestions = loggedInComponentManager.privateOrganizationProvider().organizations()
        .mapLatest { organizations -> organizations.filter { it.isPrivate } }
        .keepWhileSubscribed(viewModelScope, DefaultLists.EMPTY)

    /**
     * `ChannelSearchFunction(context)` is the transform over the three inputs, rerun whenever any
     * of them changes; the debounce means fast typing yields only the value after a 250 ms pause.
     */
    val searchResults =
        combine(
            loggedInComponentManager.sessionProvider.accountState,
            searchQuery,
            contacts,
            ChannelSearchFunction(context),
        )
            .debounce(250L)
            .keepWhileSubscribed(viewModelScope, emptyResults())

    /**
     * False while the selection is empty and true once any id is selected; it starts as false.
     */
    val isLoading: StateFlow<Boolean> = selectedContactIds
        .mapNotNull { it?.isNotEmpty() }
        .keepWhileSubscribed(viewModelScope, false)

    /**
     * Case-insensitive substring match: "an" matches both "Anna" and "Dan", and an empty query
     * keeps every contact.
     */
    val filteredContacts =
        combine(loggedInComponentManager.sessionProvider.contactsState, searchQuery) { contactList, query ->
            contactList.filter { it.name.contains(query, ignoreCase = true) }
        }
            .debounce(250L)
            .keepWhileSubscribed(viewModelScope, Placeholders.EMPTY)
}

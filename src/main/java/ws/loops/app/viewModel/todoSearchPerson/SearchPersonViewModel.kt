/*
 * Builds a person search result from the contacts, the user's supported features, the current user
 * and a query held in saved state. The contacts are wrapped in a ContactList, and combine rebuilds
 * the result whenever any of the four inputs emits. debounce(250) then passes a result on only
 * after 250 ms with no newer one, so quick typing yields one rebuild. The search type comes from
 * the navigation arguments, and the selected ids are read once at construction.
 */
package ws.loops.app.viewModel.todoSearchPerson

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines.BaseActivityViewModel
import contacts.ContactList
import app.sync.ActivityProvider
import app.flow.toStateFlow
import app.navigation.createNavArgs
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import app.navigation2.NavigationManager
import routes.SearchPersonArgs
import search.buildPersonSearchResult
import search.emptyPersonSearchResult
import app.di.LoggedInComponentManager

class SearchPersonViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    loggedInComponentManager: LoggedInComponentManager,
    private val savedStateHandle: SavedStateHandle,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val searchArgs = createNavArgs<SearchPersonArgs>(savedStateHandle).searchType

    private val loggedInUser = loggedInComponentManager.getLoginStream()
    val currentUser = loggedInUser.status

    /**
     * Starts empty, and the value is kept in saved state, so it is restored along with the
     * screen's state.
     */
    val searchQuery = savedStateHandle.getStateFlow(SEARCH_QUERY_KEY, "")

    /**
     * Starts as ContactList.Empty, so the combine below has a contacts value before loading
     * finishes.
     */
    val searchResults = loggedInComponentManager.getContactRepository().getAllContacts()
        .mapLatest { contacts -> ContactList(contacts) }
        .toStateFlow(viewModelScope, ContactList.Empty)

    /**
     * Ids of the people already selected; empty when they cannot be loaded
     */
    val selectedPersonIds = loggedInComponentManager.getProfileRepository().getSelectedPeople()
        .getOrElse { emptyList() }
        .let { people ->
            ArrayList<String>(people.size).apply {
                // Copies the ids in the same order into a list sized up front; if the read fails,
                // the list is empty.
                for (index in people.indices) {
                    add(people[index].id)
                }
            }
        }

    /**
     * This rebuilds the result whenever contacts, features, query or user emit.
     */
    val debouncedQuery = combine(
        loggedInUser.supportedFeaturesDetails,
        searchQuery,
        currentUser,
        searchResults
    ) { features, query, user, contacts ->
        buildPersonSearchResult(context, searchArgs, contacts, features, query, user)
    }.debounce(250L)
        .toStateFlow(viewModelScope, emptyPersonSearchResult())

    /** The search's type, which the pick tests (ActionDispatcher's kind 9, as `loggedInUser`). */
    val searchType get() = searchArgs

    /** The handle the query field writes the query into (SearchQueryUpdateAction). */
    val savedState: SavedStateHandle get() = savedStateHandle

    /** Clears the query (SearchPersonResetAction). */
    fun reset() {
        // Writing the key makes searchQuery emit an empty string, which rebuilds the result after
        // the debounce.
        savedStateHandle[SEARCH_QUERY_KEY] = ""
    }

    companion object {
        /**
         * The one key for the query, shared by searchQuery, reset and writes through savedState.
         */
        const val SEARCH_QUERY_KEY = "SEARCH_QUERY"
    }
}

/*
 * Loads the users behind the given reaction keys of one message on the io dispatcher when the view
 * model is created. It publishes them in reactionUsers as a map from string key to user list.
 * Cancellation is rethrown, and any other failure leaves the empty map. Contacts are exposed as an
 * immutable set in reactionsState. selectedTab and reactionCounts start empty.
 */
package ws.loops.app.viewModel

import app.sync.ActivityProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import args.MessageReactionsInfoRoute
import app.coroutines.BaseActivityViewModel
import app.auth.DispatcherProvider
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.navigation2.NavigationManager
import app.di.LoggedInComponentManager
import app.ui.ChannelUiHelpers
import util.stateInViewModelScope

class MessageReactionsInfoViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    private val loggedInComponentManager: LoggedInComponentManager,
     navigator: NavigationManager,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,

    ) :  BaseActivityViewModel(context, activityProvider, navigator) {

    private val messageProvider = loggedInComponentManager.messageProvider()
    private val messageId = ChannelUiHelpers.navArgs(MessageReactionsInfoRoute::class.java, savedStateHandle).messageId
    /**
     * Read from the same route as messageId and passed unchanged to the reactions call.
     */
    private val reactionKeys =
        ChannelUiHelpers.navArgs(MessageReactionsInfoRoute::class.java, savedStateHandle).reactionKeys

    val selectedTab =
        MutableStateFlow<List<Any>>(emptyList())

    val reactionUsers =
        MutableStateFlow<Map<String, List<Any>>>(emptyMap())

    val reactionCounts =
        MutableStateFlow<Map<String, Int>>(emptyMap())

    val currentUser =
        loggedInComponentManager.userComponent().store

    /**
     * Starts as an empty persistent set until the contact store first emits.
     */
    val reactionsState =
        loggedInComponentManager.contactStore().observeContacts()
            .mapLatest { contacts -> contacts.toImmutableSet() }
            .stateInViewModelScope(viewModelScope, persistentSetOf())


    init {
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                reactionUsers.value = messageProvider.reactions(messageId, reactionKeys)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope still ends the coroutine, instead of
                // being swallowed by the general catch below.
                throw e
            } catch (e: Exception) {
                // The load failed; reactionUsers keeps its empty map.
            }
        }
    }
}

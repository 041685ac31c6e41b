/*
 * Loads who read and who received one message, identified by messageId, on the io dispatcher when
 * the view model is created. The lists start empty; on any failure onLoadError sets both to null,
 * so null marks a failed load rather than an empty result. Contacts are exposed as an immutable
 * set. messageInfoState pairs the user's time zone id with a list of users.
 */
package ws.loops.app.viewModel

import app.sync.ActivityProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.navigation.args.MessageIdArgs
import app.coroutines.BaseActivityViewModel
import app.theme.UserPreferencesRepository
import app.auth.DispatcherProvider
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.navigation2.NavigationManager
import app.di.LoggedInComponentManager
import app.ui.ChannelUiHelpers
import util.stateInViewModelScope
import ws.loops.common.messaging.api.FileStoreProvider

class MessageInfoViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    val fileStoreProvider: FileStoreProvider,
    dataStore: UserPreferencesRepository,
    private val loggedInComponentManager: LoggedInComponentManager,

    ) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val messageId = ChannelUiHelpers.navArgs(MessageIdArgs::class.java, savedStateHandle).messageId
    val readReceipts = MutableStateFlow<Any?>(null)
    val deliveryReceipts = MutableStateFlow<Any?>(null)
    val reactions = MutableStateFlow<Any?>(null)
    /**
     * Starts as an empty list, not null; only onLoadError sets it to null.
     */
    val readUsers = MutableStateFlow<List<Any>?>(emptyList())
    val deliveredUsers = MutableStateFlow<List<Any>?>(emptyList())
    val message = loggedInComponentManager.userComponent().store
    val currentUser =
        loggedInComponentManager.contactStore().observeContacts()
            .mapLatest { contacts -> contacts.toImmutableSet() }
            .stateInViewModelScope(viewModelScope, persistentSetOf())


    /**
     * Emits a new pair each time the time zone id changes; the list side comes from a flow created
     * inline that starts empty.
     */
    val messageInfoState = combine(
        dataStore.timeZoneId, MutableStateFlow<List<Any>>(emptyList())
    ) { timeZoneId, users ->
        timeZoneId to users
    }


    init {
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                // The two calls run one after the other, so a failure in readUsers skips
                // deliveredUsers. A failure in deliveredUsers nulls a readUsers value that was
                // already set.
                readUsers.value = loggedInComponentManager.messageProvider().readUsers(messageId)
                deliveredUsers.value = loggedInComponentManager.messageProvider().deliveredUsers(messageId)
            } catch (e: Exception) {
                onLoadError(this@MessageInfoViewModel, e)
            }
        }

    }

    companion object {
        // Clears both user lists and logs the failure
        @JvmStatic
        fun onLoadError(model: MessageInfoViewModel, e: Throwable) {
            // Both lists are set to null together, so the screen never shows one list from a load
            // that failed.
            model.readUsers.update { null }
            model.deliveredUsers.update { null }
            AppLogger.e(e)
        }
    }
}

package main

import android.content.Context
import app.auth.DispatcherProvider
import app.channel.sync.Connection
import app.media2.PhoneNumberChecker
import app.sync.ContactsSyncManager
import app.sync.ProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.model2.PublicUserProfile

/**
 * The logged-in session's contact sync (its sync controller): the phone book's numbers, in international
 * form, are matched with the loopers' profiles, and the members list is refreshed. AuthManager starts both
 * jobs when the session starts and stops them at logout.
 */
class ContactsSync(
    private val context: Context,
    private val profileRepository: ProfileRepository,
    private val contactsSyncManager: ContactsSyncManager,
    private val connection: Connection,
    private val phoneNumberChecker: PhoneNumberChecker,
    dispatcherProvider: DispatcherProvider,
) {
    val scope = CoroutineScope(dispatcherProvider.io)
    var contactsJob: Job? = null
    var membersJob: Job? = null
    private val running = MutableStateFlow(0)

    /** Whether a contacts or members sync is running (the template screen shows it as loading). */
    val loadingState: StateFlow<Boolean> = running.map { it > 0 }.stateIn(scope, SharingStarted.Eagerly, false)

    private suspend fun <T> whileRunning(sync: suspend () -> T): T {
        running.update { it + 1 }
        try {
            return sync()
        } finally {
            running.update { it - 1 }
        }
    }

    /** The stored profiles (the people the session knows), as the store changes them; none until the first read. */
    val identityState: StateFlow<List<PublicUserProfile>> by lazy {
        profileRepository.createUserUrl().stateIn(scope, SharingStarted.Eagerly, emptyList())
    }

    /** The same stored profiles, under the name the member sheets read them by. */
    val profileState: StateFlow<List<PublicUserProfile>> get() = identityState

    /** The signed-in user's profile as the store changes it (null until it is stored): the member sheets mark it. */
    val loginState: Flow<PublicUserProfile?> get() = profileRepository.currentUser

    /** The signed-in user's profile, under the name the share-contacts search reads it by. */
    val accountState: Flow<PublicUserProfile?> get() = loginState

    /** The phone book's contacts as the contacts manager last read them (the share-contacts screen lists them). */
    val contactsState: StateFlow<List<app.channel.UIContact>> get() = contactsSyncManager.contactsState

    /** Reads the phone book again and looks up the loopers among its numbers. */
    suspend fun syncContacts(): Result<Unit> = whileRunning { runCatching {
        contactsSyncManager.refreshContacts().getOrThrow()
        val numbers = contactsSyncManager.contactsState.value
            .flatMap { it.phoneNumberValues }
            .mapNotNull { phoneNumberChecker.formatInternational(it) }
            .distinct()
        profileRepository.fetchProfiles(numbers, emptyList()).getOrThrow()
        Unit
    } }

    suspend fun syncMembers(): Result<Unit> = whileRunning { runCatching {
        contactsSyncManager.refreshAuthProviders().getOrThrow()
        Unit
    } }

    fun stop() {
        contactsJob?.cancel()
        membersJob?.cancel()
    }
}

package app.di

import app.model2.PublicUserProfile
import app.sync.ProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The people a loop can be made with, over the session's profile repository (LoggedInComponentManager's
 * contactLookupStore): the stored profiles, the signed-in profile's id and the recent direct contacts as suggestions.
 */
class ContactLookup(profiles: ProfileRepository) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val selfUserId: StateFlow<String?> = profiles.observeActiveProfile().map { it?.id }
        .stateIn(scope, SharingStarted.Eagerly, profiles.fetchActiveProfile().getOrNull()?.id)

    /** Every stored profile. */
    val contacts: Flow<List<PublicUserProfile>> = profiles.createUserUrl()

    val users: StateFlow<List<PublicUserProfile>> = contacts.stateIn(scope, SharingStarted.Eagerly, emptyList())

    /** The other members of recent direct channels. */
    val suggestedUsers: Flow<List<PublicUserProfile>> = flow { emit(profiles.recentDirectContacts.getOrDefault(emptyList())) }

    /** The stored profiles as the items a new loop's members are chosen from. */
    class State(val items: List<PublicUserProfile>)

    fun observe(): Flow<State> = contacts.map { State(it) }

    /** Every stored profile, under the person search's name. */
    fun getAllContacts(): Flow<List<PublicUserProfile>> = contacts
}

package app.di

import app.model2.PublicUserProfile
import app.sync.ProfileRepository
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The session's stored public profiles (the signed-in one too), by id, as they change. */
class UserDirectory(profiles: ProfileRepository) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val users: StateFlow<ImmutableMap<String, PublicUserProfile>> =
        profiles.store.observeFiltered(null, null)
            .map { items -> items.filterIsInstance<PublicUserProfile>().associateBy { it.id }.toImmutableMap() }
            .stateIn(scope, SharingStarted.Eagerly, persistentMapOf())
}

/** Which chat is open and shown, so that what arrives for it needs no notification. */
class ChatPresence {
    @Volatile
    var activeChannelId: String? = null

    @Volatile
    var isActive: Boolean = false
}

/*
 * Builds or reuses a cached PublicUserProfile query that watches avatar, name and role, and loads
 * its sessions as a flow. It collects that flow with a ProfileUpdateCollector for the given user
 * ids, so load suspends until that flow completes.
 */
package app.chat.messages

import app.model2.PublicUserProfile
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.chat.ChatViewModel

class ProfileUpdateLoader(
    private val userIds: List<String>,
    private val viewModel: ChatViewModel
) {
    suspend fun load(scope: CoroutineScope) {
        val repository = viewModel.profileRepository
        val keyPaths = listOf(
            PublicUserProfile::avatar,
            PublicUserProfile::name,
            PublicUserProfile::role
        )
        // Queries are cached by the hash of their key paths
        val otherChannels =
            repository.queryCache.getOrPut(keyPaths.hashCode()) {
                // This runs only on the first call for this key-path list; later calls reuse the
                // stored query.
                repository.database.createQuery(PublicUserProfile::class, keyPaths)
            }.loadSessions()
        otherChannels.collect(
            ProfileUpdateCollector(
                _userIds = userIds,
                _viewModel = viewModel,
                _scope = scope
            )
        )
    }
}

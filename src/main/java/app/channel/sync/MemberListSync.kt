/*
 * Refreshes each changed public profile whose id is in memberIds, while the caller's scope keeps
 * running.
 */
package app.channel.sync

import app.model2.PublicUserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

suspend fun CoroutineScope.MemberListSync(
    store: ChannelStore,
    memberIds: List<String>
) {
    store.profileStore.observeChanges()
        .filter { it.item is PublicUserProfile }
        .collect { change ->
            val profile = change.item as PublicUserProfile
            // only profiles of the given members are refreshed
            if (profile.id in memberIds) {
                // Launched as a child of the receiver scope, so collection goes on meanwhile and
                // cancelling the scope also cancels pending refreshes.
                launch { store.profileStore.refresh(profile.id) }
            }
        }
}

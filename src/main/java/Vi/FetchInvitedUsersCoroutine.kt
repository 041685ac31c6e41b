/*
 * Looks up invited users for a non-empty id list through the profile repository; a failed lookup
 * is logged and treated as an empty list before d_2.X0 converts it.
 */
package Vi

import com.bumptech.glide.d_2
import kotlinx.collections.immutable.persistentSetOf
import logging2.AppLogger

class FetchInvitedUsersCoroutine(private val viewModel: ChatImportViewModel) {
    suspend fun fetch(users: List<String>) = if (users.isNotEmpty()) {
        viewModel.loggedInComponentManager.profileRepository().store.fetchInvitedUsers(users)
            .onFailure {
                AppLogger.error("Failed to get invited WhatsApp users", it)
            }
            .getOrDefault(emptyList())
            .let { d_2.X0(it) }
    } else {
        // Empty input after a failed upload also marks the import as cancelled.
        if (viewModel.uploadState.value == CacheStatus.Failure) viewModel.isCancelled.value = true
        persistentSetOf()
    }
}

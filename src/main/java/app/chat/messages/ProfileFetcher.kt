/*
 * Fetches a profile through the data source's markRead call and reports the outcome to the view
 * model on the main dispatcher. A profile that is not current goes to profileChanged, and a
 * current one is ignored. Any throwable is logged and then reported through onProfileFailed.
 */
package app.chat.messages

import kotlinx.coroutines.withContext
import logging.Logger
import ws.loops.app.viewModel.chat.ChatViewModel

internal class ProfileFetcher(
    private val profileId: String,
    private val model: ChatViewModel
) {
    suspend operator fun invoke() {
        try {
            val profile = model.dataSource.markRead(profileId).getOrThrow()
            if (!profile.isCurrent) {
                withContext(model.dispatcherProvider.Main) {
                    model.profileChanged(profile)
                }
            }
        } catch (e: Throwable) {
            Logger.error("failed to get profile with id $profileId", e)
            withContext(model.dispatcherProvider.Main) {
                model.onProfileFailed()
            }
        }
    }
}

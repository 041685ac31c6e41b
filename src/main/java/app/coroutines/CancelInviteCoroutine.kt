/*
 * Cancels a pending invite for one contact through the view model's invite manager and updates the
 * sheet from the result. On success the contact leaves the saved member ids, a confirmation shows,
 * and the screen pops once no ids remain. On failure, a cancellation clears loading and is
 * rethrown; any other error shows a generic message.
 */
package app.coroutines

import app.model2.PublicUserProfile
import app.navigation2.NavigationManager
import app.util.isCancellation
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.MissingWorkmatesBottomSheetViewModel

class CancelInviteCoroutine(
    private val viewModel: MissingWorkmatesBottomSheetViewModel,
    private val contact: PublicUserProfile,
) {
    suspend fun run() {
        viewModel.inviteManager.cancelInvite(contact)
            .onSuccess {
                val memberIds = viewModel.memberIds.value - contact.id
                viewModel.savedStateHandle["memberIds"] = memberIds

                viewModel.showMessageResource(R.string.invite_cancelled)

                if (memberIds.isEmpty()) {
                    viewModel.navigator.popBackStack()
                }
            }
            .onFailure { t ->
                if (t.isCancellation) {
                    // Loading is cleared before rethrowing so the sheet does not stay in its
                    // loading state after the coroutine is cancelled.
                    viewModel.isLoading.value = false
                    throw t
                } else {
                    viewModel.showMessageResource(R.string.error_unexpected_try_later)
                }

                // Reached only for non-cancellation failures, because a cancellation is rethrown
                // above.
                AppLogger.instance.error("failed to cancel invite for userId ${contact.id}", t)
            }
    }
}

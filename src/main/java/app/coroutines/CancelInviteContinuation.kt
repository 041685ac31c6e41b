/*
 * Cancels the pending invite for the contact shown on the profile screen and reports the outcome.
 * On success it shows a confirmation and navigates back to the bottom bar screen; on failure it
 * shows either an offline dialog or a generic error, then logs the failure.
 */
package app.coroutines

import errors.isNetworkError
import navigation.navigateBackTo
import logging.Logger
import ws.loops.app.R
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.app.viewModel.contactProfile

class CancelInviteContinuation(
    private val viewModel: ContactProfileViewModel,
) {
    suspend fun invoke() {
        viewModel.inviteManager.cancelInvite(viewModel.contactProfile.value)
            .onSuccess {
                viewModel.showMessage(R.string.toast_cancel_invite_success)
                viewModel.navigator.navigateBackTo("bottom_bar_screen")
            }
            .onFailure { e ->
                if (isNetworkError(e)) {
                    viewModel.showOfflineDialog.value = true
                } else {
                    viewModel.showMessage(R.string.error_generic_message)
                }
                Logger.error("failed to cancel invite for userId ${viewModel.contactProfile.value.id}", e)
            }
    }
}

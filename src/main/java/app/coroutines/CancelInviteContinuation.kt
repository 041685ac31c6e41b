package app.coroutines

import app.navigation.navigateBackTo
import app.network.isNetworkError
import logging.Logger
import ws.loops.app.R
import ws.loops.app.viewModel.ContactProfileViewModel

class CancelInviteContinuation(
    private val viewModel: ContactProfileViewModel,
) {
    suspend fun invoke() {
        // Cancels for the contact profile as it is at call time.
        viewModel.cancelInviteUseCase.execute(viewModel.contactProfile.value)
            .onSuccess {
                viewModel.showMessage(R.string.toast_cancel_invite_success)
                viewModel.navigator.navigateBackTo("bottom_bar_screen", 2)
            }
            .onFailure { e ->
                if (e.isNetworkError()) {
                    viewModel.showOfflineDialog.value = true
                } else {
                    viewModel.showMessage(R.string.error_generic_message)
                }
                Logger.error("failed to cancel invite for userId ${viewModel.contactProfile.value.id}", e)
            }
    }
}

/*
 * Cancels a sent invite after popping the navigator back to the bottom-bar screen, then reports
 * the result. Success and failure both hide the in-app update prompt, and a failure is also logged
 * with the invite's user id.
 */
package app.chat.messages

import app.model2.PublicUserProfile
import app.sync.LoopsActivityHolder
import errors.isNetworkError
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.chat.ChatViewModel

class CancelInviteTask(
    private val viewModel: ChatViewModel,
    private val invite: PublicUserProfile
) {

    suspend fun run() {
        viewModel.navigator.popBackStack("bottom_bar_screen")
        val result = viewModel.inviteManager.cancelInvite(invite)
        if (result.isSuccess) {
            (viewModel.activityRelay as LoopsActivityHolder).activity?.setInAppUpdateVisible(false)
            viewModel.showMessageResource(textRes = R.string.cancel_invite_success_message_review)
        }
        result.exceptionOrNull()?.also { error ->
            (viewModel.activityRelay as LoopsActivityHolder).activity?.setInAppUpdateVisible(false)
            // A network error only sets cancelInviteState to true; any other error shows the
            // cancel-failed message instead.
            if (error.isNetworkError()) {
                viewModel.cancelInviteState.update { true }
            } else {
                viewModel.showMessageResource(textRes = R.string.error_cancel_sent_appeal_request)
            }
            AppLogger.error("failed to cancel invite for userId ${invite.id}", error)
        }
    }
}

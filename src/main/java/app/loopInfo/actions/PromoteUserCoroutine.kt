/*
 * Calls removeMembers on the channel provider for the given user in this loop and, on success,
 * sets selectedItem to UserAction.PromoteUser. A failure shows a generic error dialog and is
 * logged.
 */
package app.loopInfo.actions

import app.channel.ErrorMessage
import app.model2.PublicUserProfile
import logging2.AppLogger
import ws.loops.app.R.string
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

internal suspend fun promoteUser(viewModel: LoopInfoViewModel, user: PublicUserProfile) {
    try {
        viewModel.channelProvider.removeMembers(
            viewModel.loopId,
            listOf(user.id)
        ).getOrThrow()
        viewModel.selectedItem.value = UserAction.PromoteUser
    } catch (e: Throwable) {
        viewModel.selectedImageUri.value = ErrorMessage(
            title = viewModel.context.getString(string.generic_error_title),
            text = viewModel.context.getString(string.generic_error_text),
            onErrorConfirm = { viewModel.clearDialog() }
        )
        AppLogger.error("failed to promote user", e)
    }
    // Runs after both success and failure, so the busy flag is always cleared.
    viewModel.isBusyState.value = false
}

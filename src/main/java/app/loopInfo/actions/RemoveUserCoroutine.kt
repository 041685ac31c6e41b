/*
 * Calls addParticipants on the channel provider with the given user id for this loop. If that
 * fails, it shows a resource-not-found error dialog and logs the error, then clears the busy flag.
 */
package app.loopInfo.actions

import app.channel.ErrorMessage
import logging2.AppLogger
import ws.loops.app.R.string
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

internal suspend fun removeUser(viewModel: LoopInfoViewModel, userId: String) {
    try {
        viewModel.channelProvider.addParticipants(
            viewModel.loopId,
            listOf(userId)
        ).getOrThrow()
    } catch (e: Throwable) {
        viewModel.selectedImageUri.value = ErrorMessage(
            title = viewModel.context.getString(string.generic_error_title),
            text = viewModel.context.getString(string.resource_not_found),
            onErrorConfirm = { viewModel.clearDialog() }
        )
        AppLogger.error("failed to remove user", e)
    }
    // Because the catch block does not return, this runs on both paths.
    viewModel.isBusyState.value = false
}

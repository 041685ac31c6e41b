/*
 * Saves a new channel name through updateLoopInfo and clears isBusyState on both paths. A failure
 * shows a generic error dialog and is logged.
 */
package app.loopInfo.actions

import app.channel.ErrorMessage
import logging2.AppLogger
import ws.loops.app.R.string
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

internal suspend fun updateChannelName(viewModel: LoopInfoViewModel, channelName: String) {
    try {
        // Only the name is new; the cover and the loadingFlow value are passed through as they
        // stand at call time.
        viewModel.updateLoopInfo(
            channelName,
            viewModel.channelCover.value,
            viewModel.loadingFlow.value
        ).getOrThrow()
        viewModel.isBusyState.value = false
    } catch (e: Throwable) {
        viewModel.isBusyState.value = false
        viewModel.selectedImageUri.value = ErrorMessage(
            title = viewModel.context.getString(string.generic_error_title),
            text = viewModel.context.getString(string.generic_error_text),
            onErrorConfirm = { viewModel.clearDialog() }
        )
        AppLogger.error("failed to update channel name", e)
    }
}

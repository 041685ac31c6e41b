/*
 * Calls refreshChannel on the channel provider for this loop; on failure it logs with the loop id
 * and shows the generic error text.
 */
package app.loopInfo.actions

import logging2.AppLogger
import ws.loops.app.R.string
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

internal suspend fun unmuteChannel(viewModel: LoopInfoViewModel) {
    try {
        viewModel.channelProvider.refreshChannel(viewModel.loopId).getOrThrow()
    } catch (e: Throwable) {
        AppLogger.error("failed to unmute channel ${viewModel.loopId}", e)
        viewModel.showMessageResource(string.generic_error_text)
    }
}

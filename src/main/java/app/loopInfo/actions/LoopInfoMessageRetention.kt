/*
 * Sends the ActionState's timestamp to updateReadTimestamp for the loop. On failure it logs the
 * error and shows a generic error message, without touching the busy flag or resetting state.
 */
package app.loopInfo.actions

import app.model2.ActionState
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

internal class LoopInfoMessageRetention(
    private val input: ActionState,
    private val viewModel: LoopInfoViewModel
) {
    suspend operator fun invoke() {
        runCatching {
            val setting = input
            viewModel.channelProvider.updateReadTimestamp(viewModel.loopId, setting.timestamp).getOrThrow()
        }.onFailure { e ->
            AppLogger.instance.error("failed to update message retention", e)
            viewModel.showMessage(viewModel.context.getString(R.string.generic_error_message_body))
        }
    }
}

/*
 * Sends the timestamp of the chosen ActionState to updateReadTimestamp for this loop; on failure
 * it logs and shows the generic error text as a message.
 */
package app.loopInfo.actions

import app.model2.ActionState
import logging2.AppLogger
import ws.loops.app.R.string
import ws.loops.app.viewModel.loopInfo.PersonalWorkspaceInfoViewModel

internal suspend fun updateMessageRetention(
    viewModel: PersonalWorkspaceInfoViewModel,
    retention: ActionState
) {
    try {
        viewModel.channelProvider.updateReadTimestamp(viewModel.loopId, retention.timestamp).getOrThrow()
    } catch (e: Throwable) {
        AppLogger.error("failed to update message retention", e)
        viewModel.showMessage(viewModel.context.getString(string.generic_error_text))
    }
}

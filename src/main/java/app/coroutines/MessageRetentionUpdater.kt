/*
 * Sends the chosen retention timestamp for the contact through updateReadTimestamp. Failures are
 * logged and shown as a localized error.
 */
package app.coroutines

import app.model2.ActionState
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.ContactProfileViewModel

class MessageRetentionUpdater(
    private val retention: ActionState,
    private val viewModel: ContactProfileViewModel,
) {
    suspend operator fun invoke() {
        runCatching {
            // If contactId is null, the `!!` operator throws, and runCatching sends that into the
            // same failure path.
            viewModel.channelProvider.updateReadTimestamp(viewModel.contactId!!, retention.timestamp).getOrThrow()
        }.onFailure {
            AppLogger.logger.error("failed to update message retention", it)
            viewModel.showMessage(viewModel.context.getString(R.string.failed_to_update_contact))
        }
    }
}

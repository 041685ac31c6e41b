/*
 * Removes admin rights for the id of the current channel value, and opens a direct message on
 * success. Both outcomes dismiss the block dialog and clear the loading flag. Failures are also
 * logged and shown to the user as a localized message.
 */
package app.coroutines

import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.app.viewModel.channelFlow2
import ws.loops.app.viewModel.clearBlockDialog

class DemoteAdminCoroutine(private val viewModel: ContactProfileViewModel) {
    suspend operator fun invoke() {
        val userId = viewModel.channelFlow2.value.id
        viewModel.adminEndpoint.removeAdmin(userId)
            .onSuccess {
                viewModel.openDirectMessage()
                viewModel.clearBlockDialog()
                viewModel.isLoading.value = false
            }
            .onFailure {
                viewModel.clearBlockDialog()
                viewModel.isLoading.value = false
                AppLogger.logger.error("Could not demote admin", it)
                viewModel.showMessage(viewModel.context.getString(R.string.could_not_demote_admin))
            }
    }
}

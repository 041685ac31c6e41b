package app.coroutines

import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.app.viewModel.channelFlow2

/**
 * The contact profile's remove from the organization (ContactProfileActions' code 14, which sets isLoading first): the
 * opened member is deactivated at the backend; either way isLoading is cleared, and a failure is logged and shown.
 */
class ContactProfileRemoveUser(private val viewModel: ContactProfileViewModel) {
    suspend operator fun invoke() {
        viewModel.adminEndpoint.deactivateUser(viewModel.channelFlow2.value.id)
            .onSuccess { viewModel.isLoading.value = false }
            .onFailure {
                viewModel.isLoading.value = false
                AppLogger.logger.error("Could not remove the user from the organization", it)
                viewModel.showMessage(viewModel.context.getString(R.string.error_unexpected_try_later))
            }
    }
}

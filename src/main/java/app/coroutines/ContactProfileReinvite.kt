package app.coroutines

import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.app.viewModel.channelFlow2

/**
 * The contact profile's reinvite of a removed member (ContactProfileActions' code 15, which sets isLoading first): the
 * opened member is activated again at the backend; either way isLoading is cleared, and a failure is logged and shown.
 */
class ContactProfileReinvite(private val viewModel: ContactProfileViewModel) {
    suspend operator fun invoke() {
        viewModel.adminEndpoint.activateUser(viewModel.channelFlow2.value.id)
            .onSuccess { viewModel.isLoading.value = false }
            .onFailure {
                viewModel.isLoading.value = false
                AppLogger.logger.error("Could not reinvite the user to the organization", it)
                viewModel.showMessage(viewModel.context.getString(R.string.error_unexpected_try_later))
            }
    }
}

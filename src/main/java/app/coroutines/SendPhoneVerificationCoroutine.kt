/*
 * Sends a contact's phone number for verification through the profile endpoint. On success it
 * removes the contact from the saved member ids, shows a confirmation, and pops the screen once
 * none remain. Any failure shows a generic error and is logged.
 */
package app.coroutines

import app.model2.PublicUserProfile
import app.navigation2.NavigationManager
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.MissingPhoneNumbersBottomSheetViewModel

class SendPhoneVerificationCoroutine(
    private val viewModel: MissingPhoneNumbersBottomSheetViewModel,
    private val contact: PublicUserProfile,
    private val phoneNumber: String,
) {
    suspend fun run() {
        viewModel.profileEndpoint.identifyUser(contact.id, phoneNumber)
            .onSuccess {
                val memberIds = viewModel.memberIds.value - contact.id
                viewModel.savedStateHandle["memberIds"] = memberIds

                viewModel.showMessageResource(R.string.phone_numbers_sent)

                // For example, ids {a} minus a leave an empty set, so handling the last contact
                // closes the screen.
                if (memberIds.isEmpty()) {
                    viewModel.navigator.popBackStack()
                }
            }
            .onFailure { t ->
                viewModel.showMessageResource(R.string.error_unexpected_try_later)

                AppLogger.instance.error("failed to send phone number for verification", t)
            }
    }
}

/*
 * Rejects the member's join request by work email, logging and showing a generic message on
 * failure, then clears the submitting flag and pending dialog either way.
 */
package app.admin

import androidx.lifecycle.viewModelScope
import app.channel.UIContact
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.admin.AdminDetailViewModel

fun AdminDetailViewModel.rejectJoinRequest(
    member: UIContact,
    organizationId: String,
) = viewModelScope.launchWithCatcher {
    try {
        // A missing email throws here, so no request is sent.
        val contactEmail = member.workEmail ?: error("Email is null")
        onboardingEndpoint.rejectJoinRequest(contactEmail, organizationId).getOrThrow()
    } catch (e: Throwable) {
        AppLogger.logger.error("Failed to reject join request", e)
        showMessage(context.getString(R.string.error_something_went_wrong))
    }

    isSubmitting.update { false }
    pendingDialog.update { null }
}

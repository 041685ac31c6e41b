/*
 * Approves a join request by the user's work email, logging and showing a message on any failure,
 * including a missing email.
 */
package app.admin

import app.channel.UIContact
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.admin.AdminDetailViewModel

suspend fun approveJoinRequest(viewModel: AdminDetailViewModel, user: UIContact) {
    try {
        val email = user.workEmail ?: error("Email is null")
        viewModel.onboardingEndpoint.approveJoinRequest(email).getOrThrow()
    } catch (e: Throwable) {
        AppLogger.error("Failed to approve join request", e)
        viewModel.showMessage(viewModel.context.getString(R.string.failed_to_approve_join_request))
    }
    // Reached after success or a caught failure, resetting the submitting state and the dialog.
    viewModel.isSubmitting.update { false }
    viewModel.pendingDialog.update { null }
}

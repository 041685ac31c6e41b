/*
 * Asks the view model to validate the organization and routes the user from the result. A valid
 * response goes to the working-hours screen, built with a true argument; an invalid one goes to
 * the join-company screen. Any failure, including one thrown while navigating, is reported as a
 * metric, logged, and shown as an internal-server-error message. The loading flag is then cleared
 * in every case.
 */
package app.onboarding.workspace

import analytics2.AnalyticsEvent
import destinations.JoinCompanyScreenDestination as JoinCompanyScreen
import destinations.WorkingHoursScreenDestination as WorkingHoursScreen
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel

class ValidateOrganizationCoroutine(
    private val model: CreateOrJoinWorkspaceViewModel
) {
    suspend operator fun invoke() {
        val result = runCatching {
            // getOrThrow turns a failed result into an exception, so it reaches the same failure
            // branch below as a navigation error.
            val response = this.model.validateOrganization().getOrThrow()
            if (response.valid) {
                val navigator = this.model.navigator
                navigator.navigateAndThen(WorkingHoursScreen.buildRoute(true), null)
            } else {
                val navigator = this.model.navigator
                navigator.navigate(JoinCompanyScreen)
            }
        }
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            val analyticsTracker = this.model.metrics
            val analyticsEvent = AnalyticsEvent.FailedToValidateOrganization
            analyticsTracker.reportMetric(analyticsEvent, null)
            AppLogger.error("failed to validate organization", throwable)
            this.model.showMessageResource(R.string.snackbar_internal_server_error)
        }

        // Loading ends whether validation succeeded or not
        val isLoading = this.model.isLoading
        var current: Boolean
        // The compare-and-set retry sets the flag to false even if another writer changes it
        // between the read and the write.
        do {
            current = isLoading.value
        } while (!isLoading.compareAndSet(current, false))
    }
}

/** Joining a workspace: the organization's validation chooses the next step (CreateOrJoinWorkspaceAction's job). */
suspend fun validateOrganization(model: CreateOrJoinWorkspaceViewModel) = ValidateOrganizationCoroutine(model)()

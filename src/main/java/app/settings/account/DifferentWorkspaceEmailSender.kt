/*
 * Switches the account to another workspace by signing in through the provider resolved for
 * viewModel.workspaceId, using viewModel.workspaceName as the email. Google, Microsoft and SAML
 * call createMeeting, then either show the goodbye screen or re-login with the returned token.
 * Email starts an email sign-in and opens the OTP screen. Any throw in the try, including the
 * deliberate error calls, ends in one catch that reports, reactivates the store, clears isLoading
 * and shows an error dialog.
 */
package app.settings.account

import analytics2.AnalyticsEvent
import app.channel.ErrorMessage
import app.model2.AuthProvider
import app.navigation.GoodbyeDestination
import app.navigation.SyncDestination as SignInRequest
import destinations.EmailOtpScreenDestination
import ws.loops.common.network.EmailEndpoint
import kotlinx.coroutines.flow.update
import app.signin.EmailSignIn
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel
import ws.loops.common.network.EmailStatusType

/**
 * Handles sending the email for the different workspace flow
 *
 * Sends or replaces the email, or navigates to the goodbye screen if the account is archived
 *
 */
class DifferentWorkspaceEmailSender(private val viewModel: DifferentWorkspaceViewModel) {
    /**
     * Sends or replaces the email depending on the auth provider type, handles errors
     */
    suspend operator fun invoke() {
        try {
            val authService = viewModel.authProviderFactory.signInWith(viewModel.workspaceId)
            val email = viewModel.workspaceName

            // branches on the auth provider type
            when (authService.type) {
                // Google, Microsoft and SAML share one path: create the meeting, then go to goodbye or
                // re-login with the returned token. Zoom falls to the error branch.
                AuthProvider.Google, AuthProvider.Microsoft, AuthProvider.SAML -> {
                    // Marks the store inactive for this flow. The catch and the re-login success
                    // path set it back to true, but the archived branch leaves it false.
                    viewModel.storeFactory.get().setActive(false)

                    val registeredAccount = viewModel.authProviderFactory.currentAccount

                    // getOrThrow rethrows a failed result, and the cast throws if the response is
                    // another type; both end in the catch.
                    val response = authService.createMeeting(email, null).getOrThrow() as EmailEndpoint.EmailReplaceResponse

                    // An archived status skips re-login and goes straight to the goodbye screen,
                    // leaving isLoading as it was.
                    if (response.emailStatus == EmailStatusType.Archived) {
                        viewModel.metricsProvider.reportMetric(AnalyticsEvent.DifferentWorkspaceScreenSSOChangedToArchived)
                        viewModel.navigator.navigate(GoodbyeDestination.buildRoute())
                    } else {
                        val token = response.token
                        if (token.isNotEmpty()) {
                            // syncCalendars(true) is called only when the earlier account has a
                            // scope and a different provider type. Its failure is only logged, and
                            // the flow continues.
                            if (registeredAccount.hasScope() && registeredAccount.type != authService.type) {
                                val signOutError = registeredAccount.syncCalendars(true).exceptionOrNull()
                                if (signOutError != null) {
                                    AppLogger.error("failed to sign out from registered auth provider ${registeredAccount.type}", signOutError)
                                }
                            }

                            // A failed re-login throws here, so the completion metric, the
                            // reactivation and the navigation below are skipped.
                            viewModel.identity.reloginAfterEmailChange(viewModel.context, token).getOrThrow()

                            viewModel.metricsProvider.reportMetric(AnalyticsEvent.DifferentWorkspaceScreenSSOConnectCompleted)
                            viewModel.storeFactory.get().setActive(true)
                            // This read-then-compareAndSet loop always ends with isLoading false.
                            // It retries if another writer changed the value between the read and
                            // the swap.
                            while (true) {
                                val state = viewModel.isLoading.value
                                if (viewModel.isLoading.compareAndSet(state, false)) break
                            }
                            viewModel.navigator.navigate(SignInRequest.buildRoute())
                        } else {
                            // Reached only with an empty token. error throws
                            // IllegalStateException, which the catch turns into the error dialog.
                            if (token.isEmpty()) {
                                error("token should be non empty")
                            }
                        }
                    }
                }
                // Email uses email sign-in with changeEmail set and goes to the OTP screen. It
                // does not touch the store's active flag.
                AuthProvider.Email -> {
                    authService.signInWithOptions(EmailSignIn(email = email, isEmailReplacementMode = true)).getOrThrow()
                    while (true) {
                        val state = viewModel.isLoading.value
                        if (viewModel.isLoading.compareAndSet(state, false)) break
                    }
                    viewModel.navigator.navigate(EmailOtpScreenDestination(email, isEmailReplacementMode = true))
                }
                else -> {
                    // Any provider type not listed above throws here and is handled by the catch
                    // like any other failure.
                    error("${viewModel.workspaceId} auth provider is not supported")
                }
            }
        } catch (t: Throwable) {
            viewModel.metricsProvider.reportError(AnalyticsEvent.DifferentWorkspaceScreenError, "Failed to send or replace email")
            AppLogger.error("Failed to send or replace email", t)
            // Sets the store active again even on paths that never deactivated it, such as Email.
            viewModel.storeFactory.get().setActive(true)
            while (true) {
                val state = viewModel.isLoading.value
                if (viewModel.isLoading.compareAndSet(state, false)) break
            }
            val errorTitle = viewModel.context.getString(R.string.something_went_wrong)
            val errorDescription = viewModel.context.getString(R.string.err_change_email_failed_to_change_email)
            // Uses the same compareAndSet loop to install a dialog whose confirm action resets
            // errorMessage to null.
            while (true) {
                val state = viewModel.errorMessage.value
                val newState = ErrorMessage(
                    title = errorTitle,
                    text = errorDescription,
                    onErrorConfirm = { viewModel.errorMessage.update { null } }
                )
                if (viewModel.errorMessage.compareAndSet(state, newState)) break
            }
        }
    }
}

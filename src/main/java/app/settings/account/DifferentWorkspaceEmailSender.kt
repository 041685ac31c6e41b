package app.settings.account

import analytics2.AnalyticsEvent
import app.channel.ErrorMessage
import app.navigation.EmailOtpDestination
import app.navigation.GoodbyeDestination
import app.navigation.SignInRequest
import app.settings.screen.DifferentWorkspaceAction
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

            // branches on the ordinal of the auth provider type
            when (authService.getType().ordinal) {
                // Ordinals 0, 1 and 2 share one path: create the meeting, then go to goodbye or
                // re-login with the returned token. Ordinal 3 falls to the error branch.
                0, 1, 2 -> {
                    // The store stays inactive until re-login succeeds or the catch block
                    // re-enables it.
                    viewModel.storeFactory.get().setActive(false)

                    // Read before createMeeting, so the type check below compares against the
                    // account registered before the switch.
                    val registeredAccount = viewModel.authProviderFactory.getCurrentAccount()

                    val response = authService.createMeeting(email, null).getOrThrow()

                    // An archived account ends the flow on the goodbye screen and no token is
                    // read.
                    if (response.getEmailStatus() == EmailStatusType.Archived) {
                        viewModel.metricsProvider.reportMetric(AnalyticsEvent.DifferentWorkspaceScreenSSOChangedToArchived)
                        viewModel.navigator.navigate(GoodbyeDestination.buildRoute())
                    } else {
                        val token = response.getToken()
                        if (token.isNotEmpty()) {
                            // Only a scoped account of a different provider type is signed out. A
                            // failure here is logged and does not stop the re-login.
                            if (registeredAccount.hasScope() && registeredAccount.getType() != authService.getType()) {
                                val signOutError = registeredAccount.syncCalendars(true).exceptionOrNull()
                                if (signOutError != null) {
                                    AppLogger.error("failed to sign out from registered auth provider ${registeredAccount.getType()}", signOutError)
                                }
                            }

                            viewModel.identity.reloginAfterEmailChange(viewModel.context, token).getOrThrow()

                            viewModel.metricsProvider.reportMetric(AnalyticsEvent.DifferentWorkspaceScreenSSOConnectCompleted)
                            viewModel.storeFactory.get().setActive(true)
                            // Repeats until compareAndSet writes false, even if another writer
                            // changes the value between read and set.
                            while (true) {
                                val state = viewModel.isLoading.value
                                if (viewModel.isLoading.compareAndSet(state, false)) break
                            }
                            viewModel.navigator.navigate(SignInRequest.buildRoute())
                        } else {
                            // An empty token throws here, and the catch below turns it into the
                            // error dialog.
                            if (token.isEmpty()) {
                                error("token should be non empty")
                            }
                        }
                    }
                }
                // Ordinal 4 uses email sign-in with changeEmail set and goes to the OTP screen. It
                // does not touch the store's active flag.
                4 -> {
                    authService.signInWithOptions(EmailSignIn(email = email, changeEmail = true)).getOrThrow()
                    while (true) {
                        val state = viewModel.isLoading.value
                        if (viewModel.isLoading.compareAndSet(state, false)) break
                    }
                    viewModel.navigator.navigate(EmailOtpDestination.buildRoute(email, changeEmail = true))
                }
                else -> {
                    error("${viewModel.workspaceId} auth provider is not supported")
                }
            }
        } catch (t: Throwable) {
            viewModel.metricsProvider.reportError(AnalyticsEvent.DifferentWorkspaceScreenError, "Failed to send or replace email")
            AppLogger.error("Failed to send or replace email", t)
            // Re-enables the store that the first branch disabled, whichever step failed.
            viewModel.storeFactory.get().setActive(true)
            while (true) {
                val state = viewModel.isLoading.value
                if (viewModel.isLoading.compareAndSet(state, false)) break
            }
            val errorTitle = viewModel.context.getString(R.string.something_went_wrong)
            val errorDescription = viewModel.context.getString(R.string.err_change_email_failed_to_change_email)
            while (true) {
                val state = viewModel.errorMessage.value
                val newState = ErrorMessage(
                    title = errorTitle,
                    text = errorDescription,
                    onErrorConfirm = DifferentWorkspaceAction(viewModel, 2)
                )
                if (viewModel.errorMessage.compareAndSet(state, newState)) break
            }
        }
    }
}

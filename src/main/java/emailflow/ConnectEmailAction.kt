/*
 * Performs the email connection attempt used as the success callback of the personal-email check.
 * A plain sign-in requests an email code and moves to the code entry screen. A replacement first
 * loads the active profile and checks the address against the user's email, and goes to the
 * different-workspace screen when that check is true. The selected connection type is cleared on
 * every return and on any thrown error.
 */
package emailflow

import auth.ConnectionProvider
import app.signin.EmailSignIn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.updateAndGet
import logging2.AppLogger
import app.model2.AuthProvider
import onboarding.showErrorDialog
import app.navigation.args.DifferentWorkspaceArguments
import app.navigation.args.EmailOtpArguments
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

class ConnectEmailAction(
    private val scope: CoroutineScope,
    private val viewModel2: EmailViewModel,
    private val email2: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            connect()
        } catch (e: Throwable) {
            // This runs before the cancellation check, so the selection is reset even when the
            // coroutine is cancelled. Cancellation is then rethrown so it is never reported or
            // shown as a connection failure.
            clearSelectedConnection()
            if (e is CancellationException) throw e
            viewModel2.metrics.reportError(viewModel2.errorEvent(), "Failed to connect with email $email2")
            AppLogger.error("Failed to connect with email", e)
            viewModel2.showErrorDialog(
                title = viewModel2.getStringResource(R.string.failed_to_email_link_title),
                message = viewModel2.getStringResource(R.string.failed_to_email_link_message)
            )
        }
    }

    private suspend fun connect() {
        val repo: ConnectionProvider = viewModel2.authProviderFactory.forProvider(AuthProvider.Email)
        // Only the replacement flow needs the current profile for the workspace check; otherwise
        // sign-in is requested directly.
        if (!viewModel2.isEmailReplacement) {
            repo.signInWithOptions(EmailSignIn(email2, viewModel2.isEmailReplacement)).getOrThrow()
            clearSelectedConnection()
            viewModel2.goToNextScreen(EmailOtpArguments(email2, viewModel2.isEmailReplacement))
            return
        }

        val user = viewModel2.lazyUserSession.value.fetchActiveProfile().getOrThrow()
        // true when the address belongs to a different workspace than the current user's
        val inOtherWorkspace: Boolean =
            repo.deleteEvent(user.email, email2)
        if (inOtherWorkspace) {
            clearSelectedConnection()
            viewModel2.goToNextScreen(DifferentWorkspaceArguments(email2, AuthProvider.Email))
            return
        }

        repo.signInWithOptions(EmailSignIn(email2, viewModel2.isEmailReplacement)).getOrThrow()
        clearSelectedConnection()
        viewModel2.goToNextScreen(EmailOtpArguments(email2, viewModel2.isEmailReplacement))
    }

    private fun clearSelectedConnection() {
        // updateAndGet with a constant lambda simply sets the value to null atomically; the
        // returned value is unused.
        viewModel2.selectedConnectionType.updateAndGet { null }
    }
}

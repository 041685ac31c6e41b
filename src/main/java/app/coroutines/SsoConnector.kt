/*
 * Reconnects SSO for one provider and turns a failure into either a generic message or an SSO
 * error dialog naming the user's email. Whatever the outcome, the pending provider in
 * authProviderState is reset to null at the end.
 */
package app.coroutines

import app.channel.ErrorMessage
import app.errors.isKnownConnectionError
import logging2.AppLogger
import app.model2.AuthProvider
import app.model2.PublicUserProfile
import app.sync.InvalidSyncStateException
import kotlinx.coroutines.flow.update

/**
 * Connects SSO for [authProvider]. On failure shows either a generic error message or the SSO error dialog
 * with the user's email; afterwards the pending provider is cleared.
 */
class SsoConnector(
    private val viewModel: ChannelsViewModel,
    private val authProvider: AuthProvider,
    private val user: PublicUserProfile?
) {
    suspend fun connect() {
        val result = runCatching {
            // getOrThrow moves a failed result into runCatching, so failed results and thrown
            // exceptions follow the same path.
            viewModel.ssoConnections.reconnect(authProvider, user?.email).getOrThrow()
        }
        val error = result.exceptionOrNull()
        error?.let {
            AppLogger.instance.errorWithThrowable("failed to connect sso", it)
            val string = viewModel.context
            // Errors that are neither InvalidSyncStateException nor a known connection error get
            // the generic message; those two kinds get the dialog instead.
            if (it !is InvalidSyncStateException && !isKnownConnectionError(it)) {
                viewModel.showMessage(string.getString(2131886500))
            } else {
                // The dialog's email comes from the self profile rather than user; if loading that
                // profile fails, the email is shown as an empty string.
                val profile = viewModel
                    .profileProvider
                    .getSelfProfile()
                    .getOrElse {
                        AppLogger.instance.error("Failed to get self public user profile")
                        null
                    }
                viewModel.ssoErrorState.update {
                    ErrorMessage(
                        title = string.getString(2131886516),
                        text = viewModel.getFormattedString(
                            stringId = 2131887345,
                            args = arrayOf<Any>(profile?.email ?: "")
                        ),
                        onErrorConfirm = { viewModel.confirmSsoError() }
                    )
                }
            }
        }
        // Runs on success and failure alike, so the pending provider never stays set after a
        // connect attempt.
        viewModel.authProviderState.update {
            null
        }
    }
}

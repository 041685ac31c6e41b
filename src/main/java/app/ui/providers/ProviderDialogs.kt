package app.ui.providers

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model2.AuthProvider
import ws.loops.app.R

/** The sign-in providers this account may use (the email alone may not): one button each. */
@Composable
fun ProviderChoiceDialog(
    googleAvailable: Boolean,
    microsoftAvailable: Boolean,
    samlAvailable: Boolean,
    onProviderChosen: (AuthProvider, Boolean) -> Unit,
    onDismiss: () -> Unit,
) = ProviderDialog(stringResource(R.string.email_sign_in_with_provider), googleAvailable, microsoftAvailable, samlAvailable, onProviderChosen, onDismiss)

/** The email's domain belongs to an account that signs in with a provider: one button each. */
@Composable
fun ProviderConflictDialog(
    googleAvailable: Boolean,
    microsoftAvailable: Boolean,
    samlAvailable: Boolean,
    onProviderChosen: (AuthProvider, Boolean) -> Unit,
    onDismiss: () -> Unit,
) = ProviderDialog(stringResource(R.string.email_provider_conflict), googleAvailable, microsoftAvailable, samlAvailable, onProviderChosen, onDismiss)

@Composable
private fun ProviderDialog(
    title: String,
    googleAvailable: Boolean,
    microsoftAvailable: Boolean,
    samlAvailable: Boolean,
    onProviderChosen: (AuthProvider, Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    val providers: List<Pair<AuthProvider, Int>> = listOfNotNull(
        (AuthProvider.Google to R.string.sign_in_google).takeIf { googleAvailable },
        (AuthProvider.Microsoft to R.string.sign_in_microsoft).takeIf { microsoftAvailable },
        (AuthProvider.SAML to R.string.sign_in_sso).takeIf { samlAvailable },
    )
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                providers.forEach { (provider, label) ->
                    TextButton(onClick = { onProviderChosen(provider, true) }) { Text(stringResource(label)) }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

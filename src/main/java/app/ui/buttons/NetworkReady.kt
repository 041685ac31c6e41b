package app.ui.buttons

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.InviteClickAction
import ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel

/**
 * The network-ready step (app.navigation.NetworkReadyScreen), whose composable (networkready.NetworkReadyScreenKt)
 * stands nowhere, written from its view model as the invites-ready step is: the organization of the user's active
 * profile, the summary of its other active members by name, and Next (InviteClickAction's network-ready kind: the
 * click reported, the invite chooser opened for the step's contacts that have a profile).
 */
@Composable
fun NetworkReady(model: NetworkReadyViewModel = hiltViewModel()) {
    val profile by model.networkState.collectAsState()
    val summary by model.summaryState.collectAsState()
    app.ui4.TitledCard(
        title = profile?.organization?.organizationName.orEmpty(),
        text = summary.joinToString { it.name },
        errorMessage = null,
        bottomContent = {
            Button(onClick = InviteClickAction(model, 8)) { Text(stringResource(2131887033)) }
        },
        onSendLogs = model::sendLogsViaEmail,
    ) {}
}

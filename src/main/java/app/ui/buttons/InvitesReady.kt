package app.ui.buttons

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.ui4.TitledCard
import contactinvite.InvitesReadyOnboardingCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel

/**
 * The invites-ready step (app.navigation.InvitesReadyScreen), whose composable stands nowhere, written from its view
 * model: the organization of the user's profile, the invited contacts by name, and Next, which reports the click and
 * opens the invite chooser for them (InviteClickAction's kind 7: InvitesReadyOnboardingCoroutine on the Default
 * dispatcher, in the view model's scope).
 */
@Composable
fun InvitesReady(model: InvitesReadyViewModel = hiltViewModel()) {
    val profile by model.invitesState.collectAsState()
    TitledCard(
        title = profile?.organization?.organizationName.orEmpty(),
        text = model.invites.joinToString { it.name },
        errorMessage = null,
        bottomContent = {
            Button(onClick = {
                model.metricsProvider.reportMetric(AnalyticsEvent.OnboardingWorkmatesWelcomeNextClicked, null)
                model.viewModelScope.launch(Dispatchers.Default) { InvitesReadyOnboardingCoroutine(model) }
            }) {
                Text(stringResource(2131887033))
            }
        },
        onSendLogs = model::sendLogsViaEmail,
    ) {}
}

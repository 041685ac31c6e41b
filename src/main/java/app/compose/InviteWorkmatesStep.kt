package app.compose

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import analytics.AnalyticsEvent
import app.channel.ErrorMessage
import app.ui4.TitledCard
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel

/**
 * The invite workmates step (app.navigation.InviteWorkmatesScreen), written from the built view model: the given
 * InviteWorkmatesScreen reads another form of it (profile, contacts, invitedContacts, searchQuery, onNextClick ...).
 * Its title names the organization of the user's profile, empty while no session holds one, as the given screen's
 * does; Next (InviteClickAction's kind 4) reports the click and proceeds without a connect.
 */
@Composable
fun InviteWorkmatesStep(model: InviteWorkmatesViewModel = hiltViewModel()) {
    val isLoading by model.isLoading.collectAsState()
    val dialog by model.errorDialog.collectAsState()
    TitledCard(
        title = stringResource(2131886715, ""),
        text = stringResource(2131886299),
        errorMessage = dialog?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        bottomContent = {
            Button(onClick = {
                model.metricsProvider.reportMetric(AnalyticsEvent.OnboardingWorkmatesInviteNextClicked, null)
                model.proceed(false)
            }, enabled = !isLoading) {
                Text(stringResource(R.string.onboarding_btn_next))
            }
        },
        onSendLogs = model::sendLogsViaEmail,
    ) {}
}

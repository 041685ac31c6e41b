package app.navigation

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.ui4.TitledCard
import onboarding.WelcomeLaunchFunction
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel

/**
 * The onboarding's welcome: who invited the user (the inviter's name from the stored validation answer), and
 * Next, which goes on to create or join a workspace, or to the company name when none is there to join.
 */
@Composable
fun WelcomeScreen(model: WelcomeViewModel = hiltViewModel()) {
    val inviterName by model.nameInput.collectAsState()
    val errorMessage by model.errorDialog.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val onNext = remember(model) { WelcomeLaunchFunction(model) }
    TitledCard(
        title = stringResource(R.string.onboarding_welcome_title),
        text = inviterName.orEmpty(),
        errorMessage = errorMessage?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        bottomContent = {
            Button(onClick = onNext, enabled = !isLoading) {
                Text(text = stringResource(R.string.onboarding_btn_next))
            }
        },
        onSendLogs = model::sendLogsViaEmail,
    ) {}
}

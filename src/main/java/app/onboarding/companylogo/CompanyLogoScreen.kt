package app.onboarding.companylogo

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.ui4.TitledCard
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel

/**
 * The onboarding's company logo step (app.navigation.CompanyLogoScreen; its own screen,
 * app.lambdas.onboarding.CompanyLogoScreen, reads another form of the view model), written from the built view model:
 * the step is recorded as the onboarding's current one when it opens, the logo's placeholder opens the image picker,
 * and Next keeps the logo (a picked one, else a default) for the company form step and goes on.
 */
@Composable
fun CompanyLogoScreen(model: CompanyLogoViewModel = hiltViewModel()) {
    val isLoading by model.isLoading.collectAsState()
    val errorMessage by model.errorDialog.collectAsState()
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), model::onLogoPicked)
    LaunchedEffect(model) { model.onStart() }
    TitledCard(
        title = stringResource(2131886337, model.companyName),
        text = stringResource(2131886335),
        errorMessage = errorMessage?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        bottomContent = {
            Button(onClick = model::onContinueClick, enabled = !isLoading) {
                Text(stringResource(R.string.onboarding_btn_next))
            }
        },
        onSendLogs = model::sendLogsViaEmail,
    ) {
        Image(
            painterResource(2131231264),
            contentDescription = null,
            modifier = Modifier.size(96.dp).clickable { picker.launch("image/*") },
        )
    }
}

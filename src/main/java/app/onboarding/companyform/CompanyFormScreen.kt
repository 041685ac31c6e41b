package app.onboarding.companyform

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.ui4.TitledCard
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel

/**
 * The onboarding's company form step (app.navigation.CompanyFormScreen; its own screen,
 * app.lambdas.onboarding.FormAnswerKt's CompanyFormScreen, reads another form of the view model), written from the
 * built view model: the current form screen's question with its answers to choose, Next (on once the screen is
 * answered; after the last screen the organization is created) and system back (the form's previous screen).
 */
@Composable
fun CompanyFormScreen(model: CompanyFormViewModel = hiltViewModel()) {
    val screen by model.formScreen.collectAsState()
    val answered by model.answeredScreen.collectAsState()
    val isValid by model.logoAndFormValidity.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val errorMessage by model.errorDialog.collectAsState()
    BackHandler { model.onPreviousClicked() }
    // only the first question of a screen is shown
    val question = screen?.questions?.firstOrNull()
    val chosen = answered?.questions?.firstOrNull { it.id == question?.id }?.answers.orEmpty()
    TitledCard(
        title = screen?.title?.takeIf { it.isNotBlank() } ?: question?.title.orEmpty(),
        text = "",
        errorMessage = errorMessage?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        bottomContent = {
            Button(onClick = model::onNextClicked, enabled = isValid == true && !isLoading) {
                Text(stringResource(R.string.onboarding_btn_next))
            }
        },
        onSendLogs = model::sendLogsViaEmail,
    ) {
        Column {
            question?.answers.orEmpty().forEach { answer ->
                Button(onClick = { model.onAnswerClicked(answer) }) {
                    Checkbox(checked = chosen.any { it.id == answer.id }, onCheckedChange = null)
                    Text(answer.label.orEmpty())
                }
            }
        }
    }
}

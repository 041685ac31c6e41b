package app.onboarding.companyname

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.onboarding.companyForm.SelectCompanyNameStep
import app.ui4.TitledCard
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel

/**
 * The onboarding's company name step (app.navigation.CompanyNameScreen; its own screen stands only in its Composer
 * form, app.lambdas.onboarding.CompanyNameScreen), written from the view model: the step is recorded as the
 * onboarding's current one when it opens, the name's field, and Next (on for a name that is not blank; the keyboard's
 * Done submits as it is, and a blank name gets the step's error).
 */
@Composable
fun CompanyNameScreen(model: CompanyNameViewModel = hiltViewModel()) {
    val companyName by model.userNameState.collectAsState()
    val isValid by model.isValidState.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val errorMessage by model.errorDialog.collectAsState()
    LaunchedEffect(model) { SelectCompanyNameStep(model)() }
    TitledCard(
        title = stringResource(2131886340),
        text = "",
        errorMessage = errorMessage?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        bottomContent = {
            Button(onClick = model::onNextClicked, enabled = isValid && !isLoading) {
                Text(stringResource(R.string.onboarding_btn_next))
            }
        },
        onSendLogs = model::onSendLogsAction,
    ) {
        OutlinedTextField(
            value = companyName,
            onValueChange = model::onCompanyNameChanged,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { model.onNextClicked() }),
        )
    }
}

package app.onboarding.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import otp.CodeStepCard
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel

/**
 * The email code step (its own screen stands only in obfuscated form, written here from its view model): the address
 * the code was sent to, the code's field (a full six-digit code is submitted at once) and the verification's error
 * below it; the base's error dialog shows as the card's dialog.
 */
@Composable
fun EmailOtpScreen(model: EmailOtpViewModel = hiltViewModel()) {
    val code by model.emailInput.collectAsState()
    val error by model.errorMessage.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val dialog by model.errorDialog.collectAsState()
    CodeStepCard(
        title = stringResource(R.string.email_otp_title),
        text = model.email,
        code = code,
        error = error,
        isLoading = isLoading,
        errorMessage = dialog?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        onCodeChanged = model::onOtpCodeChanged,
        onSendLogs = model::onSendLogsAction,
    )
}

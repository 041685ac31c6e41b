package otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.ui4.ErrorMessageDialog
import com.bumptech.glide.OtpVerificationScreen
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel

/**
 * The phone code step: OtpVerificationScreen with the number the code was sent to (a full six-digit code is verified
 * at once, as the action does), the verification's error under the code and the resend countdown, whose link sends
 * the code again; the step's error dialog over it.
 */
@Composable
fun PhoneOtpScreen(model: PhoneOtpViewModel = hiltViewModel()) {
    val code by model.code.collectAsState()
    val error by model.error.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val secondsLeft by model.secondsLeft.collectAsState()
    val dialog by model.errorDialog.collectAsState()
    OtpVerificationScreen(
        title = model.title,
        sendTarget = model.title,
        otpCode = code,
        isLoading = isLoading,
        timerText = stringResource(2131887100),
        timerMillis = secondsLeft,
        headerStyle = null,
        isError = error != null,
        isEnabled = code.length == 6,
        isSubmitting = isLoading,
        errorText = error,
        onOtpCodeChanged = { model.onCodeChanged(it, false) },
        onBackAction = model::onBackClicked,
        onActionButtonClicked = { model.startVerification(true) },
        onCodeResend = { model.onCodeResend(false) },
        onSendLogsAction = model::onSendLogsAction,
    )
    dialog?.let { ErrorMessageDialog(ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked)) }
}

package otp

import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import androidx.compose.material.MaterialTheme
import app.ui4.TitledCard
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel

/**
 * The phone code step: the number the code was sent to, the code's field (a full six-digit code is
 * verified at once) and the verification's error below it; the base's error dialog shows as the
 * card's dialog.
 */
@Composable
fun PhoneOtpScreen(model: PhoneOtpViewModel = hiltViewModel()) {
    val code by model.code.collectAsState()
    val error by model.error.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val dialog by model.errorDialog.collectAsState()
    CodeStepCard(
        title = model.title,
        text = stringResource(R.string.verification_code_sent_successfully),
        code = code,
        error = error,
        isLoading = isLoading,
        errorMessage = dialog?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        onCodeChanged = { model.onCodeChanged(it, false) },
        onSendLogs = model::onSendLogsAction,
    )
}

/** A code step's card (phone and email): [text] under the title, the code's field and the verification's [error] below it. */
@Composable
fun CodeStepCard(
    title: String,
    text: String,
    code: String,
    error: String?,
    isLoading: Boolean,
    errorMessage: ErrorMessage?,
    onCodeChanged: (String) -> Unit,
    onSendLogs: () -> Unit,
) {
    TitledCard(
        title = title,
        text = text,
        errorMessage = errorMessage,
        bottomContent = {
            if (error != null) Text(error, color = MaterialTheme.colors.error)
        },
        onSendLogs = onSendLogs,
    ) {
        OutlinedTextField(
            value = code,
            onValueChange = onCodeChanged,
            enabled = !isLoading,
            isError = error != null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
    }
}

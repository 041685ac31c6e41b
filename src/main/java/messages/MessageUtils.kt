package messages

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.onboarding.ui.CodeOfConductActionRef
import app.ui4.TitledCard
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel

/** Screens the navigation's dispatch forms call through this name. */
object MessageUtils {
    /**
     * The onboarding's code of conduct: the text that the organization gave (stored at the email step), to be
     * accepted with Next; Back recomputes the step from the stored state, a long press on the title sends the logs.
     */
    @Composable
    fun CodeOfConductScreen(model: CodeOfConductViewModel = hiltViewModel()) {
        val codeOfConduct by model.state.collectAsState()
        val errorMessage by model.errorDialog.collectAsState()
        val isLoading by model.isLoading.collectAsState()
        val onNext = remember(model) { CodeOfConductActionRef(model, 0) }
        val onBack = remember(model) { CodeOfConductActionRef(model, 1) }
        TitledCard(
            title = stringResource(R.string.onboarding_code_of_conduct_title),
            text = codeOfConduct.orEmpty(),
            errorMessage = errorMessage?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
            bottomContent = {
                Column {
                    Button(onClick = onNext, enabled = !isLoading) {
                        Text(text = stringResource(R.string.onboarding_btn_next))
                    }
                    Button(onClick = onBack) {
                        Text(text = stringResource(R.string.common_back_lbl))
                    }
                }
            },
            onSendLogs = remember(model) { CodeOfConductActionRef(model, 2) },
        ) {}
    }
}

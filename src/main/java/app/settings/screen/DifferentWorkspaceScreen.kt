package app.settings.screen

import androidx.activity.compose.BackHandler
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.settings.account.DifferentWorkspaceEmailSender
import app.ui.dialog.LoopsAlertDialog
import app.ui4.TitledCard
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.R
import ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel

/**
 * The different-workspace screen (app.navigation.DifferentWorkspaceScreen) in readable form; DifferentWorkspaceScreenKt.java
 * is its lower-level form, out of the build. The confirmation that the email joins the workspace, its Next (the email
 * sent or replaced for the workspace, DifferentWorkspaceEmailSender) and Cancel (as the back press: the view model's
 * cancel), a spinner while it works, and its error as a dialog whose button clears it.
 */
@Composable
fun DifferentWorkspaceContent(model: DifferentWorkspaceViewModel = hiltViewModel()) {
    val isLoading by model.isLoading.collectAsState()
    val errorMessage by model.errorMessage.collectAsState()
    BackHandler(onBack = model::cancel)
    WorkspaceDialog(model.workspace?.organizationName, onNext = {
        model.metricsProvider.reportMetric(AnalyticsEvent.DifferentWorkspaceScreenNextClicked, null)
        model.isLoading.update { true }
        model.viewModelScope.launch(model.dispatcherProvider.Default) { DifferentWorkspaceEmailSender(model)() }
    }, onCancel = model::cancel)
    if (isLoading) CircularProgressIndicator()
    errorMessage?.let { error ->
        val clear = { model.errorMessage.update { null } }
        LoopsAlertDialog(title = error.title, text = error.text, dismissText = "", onDismiss = clear, onConfirm = clear)
    }
}

/** The confirm card naming the organization (an unknown one as empty), with the next and cancel buttons. */
@Composable
fun WorkspaceDialog(name: String?, onNext: () -> Unit, onCancel: () -> Unit) {
    TitledCard(
        title = stringResource(R.string.title_confirm),
        text = stringResource(R.string.description_organization_email_join, name ?: ""),
        errorMessage = null,
        bottomContent = {
            Button(onClick = onNext) { Text(stringResource(R.string.onboarding_primary_action)) }
            TextButton(onClick = onCancel) { Text(stringResource(R.string.onboarding_secondary_action)) }
        },
        onSendLogs = {},
    ) {}
}

/*
 * Factory functions turn a view model into a no-argument click handler for the account details,
 * different-workspace, settings and working-hours screens. Most handlers forward to one view model
 * call or one navigation. The two asynchronous handlers report a metric, raise a flag and then
 * launch their work in viewModelScope, so that work is cancelled when the view model is cleared.
 * The working-hours handlers share the showDiscardDialog flag, which only the back handler raises.
 */
package app.settings.screen

import app.settings.account.DifferentWorkspaceEmailSender
import app.settings.account.SettingsLogout
import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.EmailDestination
import app.navigation.LibrariesScreen
import ws.loops.app.viewModel.WorkingHoursViewModel
import ws.loops.app.viewModel.settings.AccountDetailsViewModel
import ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel
import ws.loops.app.viewModel.settings.SettingsViewModel

fun AccountDetailsGoBackRef(viewModel: AccountDetailsViewModel): () -> Unit = {
    viewModel.goBack()
}

fun AccountDetailsUpdateContactHeaderPhotoRef(viewModel: AccountDetailsViewModel): () -> Unit = {
    viewModel.navigator.navigate(EmailDestination.buildRoute(true))
}

/**
 * Reports the click, raises isLoading and then runs DifferentWorkspaceEmailSender on the Default
 * dispatcher. The flag is set before launch, so the loading state is up before the email work is
 * dispatched.
 */
fun DifferentWorkspaceNextRef(viewModel: DifferentWorkspaceViewModel): () -> Unit = {
    viewModel.metricsProvider.reportMetric(AnalyticsEvent.DifferentWorkspaceScreenNextClicked, null)
    viewModel.isLoading.update { true }
    val sendEmail: suspend CoroutineScope.() -> Unit = { DifferentWorkspaceEmailSender(viewModel)() }
    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.Default, block = sendEmail)
}

fun DifferentWorkspaceCancelRef(viewModel: DifferentWorkspaceViewModel): () -> Unit = {
    viewModel.onCancelClicked()
}

/**
 * Works like the workspace handler, but it raises isLoggingOut and runs SettingsLogout on the IO
 * dispatcher.
 */
fun SettingsLogoutRef(viewModel: SettingsViewModel): () -> Unit = {
    viewModel.metricsProvider.reportMetric(AnalyticsEvent.LogoutClicked, null)
    viewModel.isLoggingOut.update { true }
    val logout: suspend CoroutineScope.() -> Unit = { SettingsLogout(viewModel)() }
    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.IO, block = logout)
}

fun SettingsOssLibrariesRef(viewModel: SettingsViewModel): () -> Unit = {
    viewModel.navigator.navigate(LibrariesScreen)
}

/** Asks before leaving when there are unsaved changes. */
fun WorkingHoursBackRef(viewModel: WorkingHoursViewModel): () -> Unit = {
    if (viewModel.hasUnsavedChanges.value) {
        // With unsaved changes the click only raises the dialog, and leaving happens through the
        // dialog handlers below, which lower the flag first.
        viewModel.showDiscardDialog.update { true }
    } else {
        viewModel.goBack()
    }
}

fun WorkingHoursSaveRef(viewModel: WorkingHoursViewModel): () -> Unit = {
    viewModel.onSaveClick()
}

/**
 * The flag is lowered before goBack, so the dialog state is cleared even though the screen is
 * being left.
 */
fun WorkingHoursDiscardRef(viewModel: WorkingHoursViewModel): () -> Unit = {
    viewModel.showDiscardDialog.update { false }
    viewModel.goBack()
}

fun WorkingHoursConfirmDiscardRef(viewModel: WorkingHoursViewModel): () -> Unit = {
    viewModel.showDiscardDialog.update { false }
    viewModel.onSaveClick()
}

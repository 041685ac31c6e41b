package app.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppTheme
import app.ui.components.ConfirmationDialog
import app.ui.components.LoadingOverlay
import ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel

// The create-or-join workspace step as it stands in the grab-bag app/ui/screens2/ScreenComposables.kt (its companion's
// CreateOrJoinWorkspaceScreen and OnboardingSteps; that file stays out of the build): this is the built copy. The
// title's style is the app theme's headline (ThemeTokens, which the grab-bag names, is no theme here).

@Composable
fun CreateOrJoinWorkspaceScreen(model: CreateOrJoinWorkspaceViewModel = hiltViewModel()) {
    val isLoading = model.isLoading.collectAsState().value
    OnboardingSteps(
        isLoading,
        model::markAsActiveStep,
        model::onSendLogsAction,
        model::onCreateNewWorkspaceClick,
        model::onJoinWorkspaceClick,
        model::goToPreviousScreen
    )
}

@Composable
fun OnboardingSteps(
    isLoading: Boolean,
    markAsActiveStep: () -> Unit,
    onSendLogsAction: () -> Unit,
    onCreateNewWorkspaceClick: () -> Unit,
    onJoinWorkspaceClick: () -> Unit,
    goToPreviousScreen: () -> Unit,
) {
    // rememberSaveable keeps the dialog open across configuration changes.
    val showLeaveDialog = rememberSaveable { mutableStateOf(false) }
    // markAsActiveStep runs once each time this enters composition.
    LaunchedEffect(Unit) {
        markAsActiveStep()
    }
    // Back opens the leave dialog instead of leaving. Only confirming calls
    // goToPreviousScreen.
    BackHandler {
        showLeaveDialog.value = true
    }
    OnboardingScreenLayout(
        title = stringResource(2131886760),
        titleStyle = AppTheme.typography.headline,
        description = stringResource(2131886298),
        navigationIcon = { OnboardingBackButton(showLeaveDialog) },
        onSendLogsAction = onSendLogsAction,
        content = { CreateOrJoinWorkspaceButtons(onCreateNewWorkspaceClick, onJoinWorkspaceClick) }
    )
    if (showLeaveDialog.value) {
        ConfirmationDialog(
            title = stringResource(2131886776),
            text = stringResource(2131887525),
            onConfirm = {
                showLeaveDialog.value = false
                goToPreviousScreen()
            },
            onDismiss = { showLeaveDialog.value = false }
        )
    }
    // The overlay is composed after the layout, so it is drawn above it.
    if (isLoading) {
        LoadingOverlay()
    }
}

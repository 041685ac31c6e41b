/*
 * Builds the onboarding user-name step. UserNameScreen collects the view model's state flows and
 * passes plain values and adapter callbacks to UserNameContent, so the content never holds the
 * model. Typing and tapping the suggestion reach the model through UserNameInputAdapter in modes 0
 * and 1. The Back button and system back only open a confirmation dialog, and confirming it runs
 * BackActionAdapter mode 0. That path sets the loading flag, which makes the screen call
 * showIconButton.
 */
package app.onboarding.username

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.theme.Dimens
import app.ui.dialog.AlertDialogComposable
import app.ui4.TitledCard
import app.ui5.showIconButton
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.name.UserNameViewModel

val ScreenPadding = 48.dp

val FieldWidth = 100.dp

/**
 * Padding comes before clip, so the rounded corners are cut on the area inside the 48 dp margin.
 */
val ScreenModifier = Modifier
    .padding(ScreenPadding)
    .clip(Dimens.cornerShape8)

@SuppressLint("ComposableNaming")
@Composable
fun UserNameScreen(
    model: UserNameViewModel = hiltViewModel(),
) {
    //region: init variables
    val userName by model.userName.collectAsState()
    // A null value passes through as a null errorMessage. Otherwise its title, text1 and
    // onConfirmClicked are repacked into an ErrorMessage.
    val errorMessage by model.errorDialog.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    // isLoading gates the Next button. loading, which BackActionAdapter mode 0 sets before
    // navigating back, decides whether showIconButton is called.
    val loading by model.loading.collectAsState()
    //endregion

    //region: composable system
    UserNameContent(
        userName = userName,
        errorMessage = errorMessage?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        isLoading = isLoading,
        onUserNameChanged = UserNameInputAdapter(model, 0),
        onAutoFillClicked = UserNameInputAdapter(model, 1),
        onNextClicked = model::onNextClicked,
        onBackClicked = BackActionAdapter(model, 0),
        onSendLogsAction = BackActionAdapter(model, 1)
    )
    if (loading) {
        showIconButton()
    }
    //endregion
}

@Composable
fun UserNameContent(
    userName: String,
    errorMessage: ErrorMessage?,
    isLoading: Boolean,
    onUserNameChanged: (String) -> Unit,
    onAutoFillClicked: (String) -> Unit,
    onNextClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onSendLogsAction: () -> Unit,
) {
    //region: init variables
    val focusManager = LocalFocusManager.current
    // Saveable, so an open exit dialog survives recreation. textState, the auto-fill suggestion,
    // is the name the step opened with (the account's) and uses plain remember.
    var showErrorDialog by rememberSaveable { mutableStateOf(false) }
    var textState by remember { mutableStateOf(userName) }
    //endregion

    //region: composable system
    // System back asks for confirmation before leaving the onboarding
    BackHandler {
        showErrorDialog = true
    }

    TitledCard(
        title = stringResource(R.string.onboarding_username_title),
        text = stringResource(R.string.onboarding_username_desc),
        errorMessage = errorMessage,
        bottomContent = {
            Column {
                // Enabled only for a non-blank name while isLoading is false, so "  " keeps it
                // disabled.
                Button(
                    onClick = {
                        onNextClicked()
                    },
                    enabled = userName.isNotBlank() && !isLoading
                ) {
                    Text(text = stringResource(id = R.string.onboarding_btn_next))
                }
                // Does not leave directly; it opens the same exit confirmation as system back.
                Button(
                    onClick = {
                        showErrorDialog = true
                    }
                ) {
                    Text(text = stringResource(id = R.string.common_back_lbl))
                }
            }
        },
        onSendLogs = onSendLogsAction
    ) {
        Column {
            // The field shows the model's userName, so a keystroke appears only after it
            // round-trips through onUserNameChanged. Done clears focus first, then acts like Next.
            OutlinedTextField(
                value = userName,
                onValueChange = {
                    onUserNameChanged(it)
                },
                modifier = Modifier.width(FieldWidth),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        onNextClicked()
                    }
                )
            )
            // Shown only when the step opened with a non-empty name. Tapping it fills in and
            // submits that name in one step through adapter mode 1.
            if (textState.isNotEmpty()) {
                Button(
                    onClick = {
                        onAutoFillClicked(textState)
                    }
                ) {
                    Text(text = textState)
                }
            }
        }
    }

    if (showErrorDialog) {
        // Confirm runs onBackClicked before hiding the dialog; dismiss only hides it.
        AlertDialogComposable(
            title = stringResource(id = R.string.onboarding_exit_dialog_title),
            text = stringResource(id = R.string.onboarding_exit_dialog_desc),
            onConfirm = {
                onBackClicked()
                showErrorDialog = false
            },
            onDismiss = {
                showErrorDialog = false
            }
        )
    }
    //endregion
}

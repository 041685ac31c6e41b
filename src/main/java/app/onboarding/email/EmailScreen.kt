/*
 * Builds the email step of onboarding in Compose. EmailScreen collects each view model flow as
 * state and passes the values and model methods down as plain parameters and callbacks. The only
 * UI-owned state is the saveable exit-dialog flag. ScreenTitleSection picks a title, detail text
 * and one of two bodies from the screen mode: SamlLoginSection for Other, LoginMethodSection for
 * every other mode. Both bodies reuse EmailInputField and LoadingButton, and both treat a
 * connectionType equal to their own provider as a request in flight that blocks another submit.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.onboarding.email

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.events.ScreenEventEffect
import app.model2.AuthProvider
import emailflow.EmailState
import app.sync.Restrictions
import app.theme.BorderWidth
import app.theme.ButtonSpacing
import app.theme.ContentSpacing
import app.theme.FieldShape
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.autofill.autofillModifier
import app.ui.autofill.autofillNode
import app.ui.buttons.LoadingButton
import app.ui.dialog.ConfirmActionDialog
import app.ui.field.ClearTextIcon
import app.ui.providers.ProviderChoiceDialog
import app.ui.providers.ProviderConflictDialog
import app.ui.text.FooterText
import app.ui4.BackButton
import app.ui4.TitledCard
import app.ui4.contentPadding
import app.ui5.AppTextField
import app.ui5.ChipButton
import app.ui5.LoadingIndicator
import app.ui5.SectionSpacer
import app.ui5.TitleSpacer
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

/**
 * Used as both the minimum and maximum height of the email field, which pins the field to exactly
 * 48 dp.
 */
private val ActionHeight = 48.dp

/**
 * Same 48 dp as ActionHeight; the card uses it as its bottom padding.
 */
private val ActionMinHeight = ActionHeight
/**
 * Full width with a height of contentPadding. Unlike the two heights above, it is not private, and
 * it is applied to the email continue button.
 */
val FieldModifier = Modifier
    .height(contentPadding)
    .fillMaxWidth()

/**
 * Screen entry point. It takes its view model from hiltViewModel() unless a caller passes one in.
 */
@Composable
fun EmailScreen(
    model: EmailViewModel = hiltViewModel()
) {
    // Each collectAsState subscribes to a model flow and recomposes this screen when the flow
    // emits. The values only flow downward from here.
    val email by model.email.collectAsState()
    val errorMessage by model.error.collectAsState()
    val connectionType by model.selectedConnectionType.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val showEmailConfirmation by model.showEmailConfirmation.collectAsState()
    val showProviderChoice by model.showProviderChoice.collectAsState()
    val showProviderConflict by model.showProviderConflict.collectAsState()
    val googleAvailable by model.googleAvailable.collectAsState()
    val microsoftAvailable by model.microsoftAvailable.collectAsState()
    val samlAvailable by model.samlAvailable.collectAsState()
    val emailError by model.emailError.collectAsState()
    val screenMode by model.screenMode.collectAsState()
    val screenEvent by model.screenEvent.collectAsState()
    val restrictions by model.restrictions.collectAsState()
    // The exit dialog flag lives in the composition, not the model. rememberSaveable keeps an open
    // dialog open across configuration changes such as rotation.
    var showExitDialog by rememberSaveable { mutableStateOf(false) }
    ScreenEventEffect(screenEvent)
    // Leaving asks for confirmation, except while replacing the account email
    BackHandler(enabled = screenMode != EmailState.EmailReplacement) {
        // Only opens the dialog. The reset happens in onExitConfirmed, so a back press alone never
        // restarts the flow.
        showExitDialog = true
    }
    // Autofilled text goes to onConnectionTypeSelected, not setSelectedEmail, so the model gets
    // typed and autofilled values through different methods. Sign-in requests carry an
    // AuthProvider that is forwarded to submitConnection.
    ScreenTitleSection(
        screenMode = screenMode,
        email = email,
        errorMessage = errorMessage,
        connectionType = connectionType,
        emailError = emailError,
        restrictions = restrictions,
        onEmailChanged = model::setSelectedEmail,
        onAutoFillClicked = model::onConnectionTypeSelected,
        onSignInRequest = { model.submitConnection(it) },
        onSAMLLoginClick = model::onSamlLoginClick,
        onSAMLLoginDismissed = model::onSamlLoginDismissed,
        onSendLogsAction = model::sendLogs,
    )
    // Confirming exit first clears the local flag, which closes the dialog, and then calls
    // model.restart(). Dismissing only clears the flag.
    ShowLoadingDialog(
        showExitDialog = showExitDialog,
        showEmailConfirmation = showEmailConfirmation,
        showProviderChoice = showProviderChoice,
        showProviderConflict = showProviderConflict,
        googleAvailable = googleAvailable,
        microsoftAvailable = microsoftAvailable,
        samlAvailable = samlAvailable,
        email = email,
        onExitConfirmed = {
            showExitDialog = false
            model.restart()
        },
        onExitDismissed = { showExitDialog = false },
        onEmailConfirmed = model::confirmEmail,
        onDismissDialog = model::dismissDialog,
        onProviderChosen = { provider, confirmed -> model.onProviderChosen(provider, confirmed) },
        onProviderChoiceDismissed = model::dismissProviderChoice,
    )
    // The indicator is emitted alongside the card and any dialog, not in place of them.
    if (isLoading) {
        LoadingIndicator()
    }
}

/**
 * Holds no state beyond values derived from its parameters. Every user action leaves through the
 * callbacks.
 */
@Composable
fun ScreenTitleSection(
    screenMode: EmailState,
    email: String,
    errorMessage: ErrorMessage?,
    connectionType: AuthProvider?,
    emailError: String?,
    restrictions: Restrictions,
    onEmailChanged: (String) -> Unit,
    onAutoFillClicked: (String) -> Unit,
    onSignInRequest: (AuthProvider) -> Unit,
    onSAMLLoginClick: (String) -> Unit,
    onSAMLLoginDismissed: () -> Unit,
    onSendLogsAction: () -> Unit,
) {
    // True only while no provider is selected. The provider buttons are enabled by this flag, so
    // picking any provider disables all of them until the model sets connectionType back to null.
    val noProviderSelected = remember(connectionType) { connectionType == null }
    // Email and Replace each have their own title. Every other mode, including EmailReplacement
    // and Other, shares the third one.
    val title = when (screenMode) {
        EmailState.Email -> stringResource(2131886672)
        EmailState.Replace -> stringResource(2131887469)
        else -> stringResource(2131886505)
    }
    // Only Email and Other get detail text. Every other mode passes an empty string to TitledCard.
    val detailText = when (screenMode) {
        EmailState.Email -> stringResource(2131887517)
        EmailState.Other -> stringResource(2131886777)
        else -> ""
    }
    TitledCard(
        title = title,
        detailText = detailText,
        errorMessage = errorMessage,
        bottomPadding = ActionMinHeight,
        onSendLogsAction = onSendLogsAction,
    ) {
        // Other mode replaces the provider row with a SAML-only email form, and only that form has
        // a back button.
        if (screenMode == EmailState.Other) {
            SamlLoginSection(
                email = email,
                connectionType = connectionType,
                emailError = emailError,
                onEmailChanged = onEmailChanged,
                onAutoFillClicked = onAutoFillClicked,
                onSAMLLoginClick = onSAMLLoginClick,
                onSAMLLoginDismissed = onSAMLLoginDismissed,
            )
        } else {
            // isSignUp is true only in Email mode and selects the footer text under the continue
            // button.
            LoginMethodSection(
                email = email,
                enabled = noProviderSelected,
                connectionType = connectionType,
                emailError = emailError,
                restrictions = restrictions,
                onEmailChanged = onEmailChanged,
                isSignUp = screenMode == EmailState.Email,
                onAutoFillClicked = onAutoFillClicked,
                onSignInRequest = onSignInRequest,
            )
        }
    }
}

/**
 * Shows at most one dialog, picked by the first true flag in this order: exit, email confirmation,
 * provider choice, provider conflict. A later flag only takes effect once every earlier one is
 * false. With all flags false, nothing is drawn.
 */
@Composable
private fun ShowLoadingDialog(
    showExitDialog: Boolean,
    showEmailConfirmation: Boolean,
    showProviderChoice: Boolean,
    showProviderConflict: Boolean,
    googleAvailable: Boolean,
    microsoftAvailable: Boolean,
    samlAvailable: Boolean,
    email: String,
    onExitConfirmed: () -> Unit,
    onExitDismissed: () -> Unit,
    onEmailConfirmed: () -> Unit,
    onDismissDialog: () -> Unit,
    onProviderChosen: (AuthProvider, Boolean) -> Unit,
    onProviderChoiceDismissed: () -> Unit,
) {
    when {
        showExitDialog ->
            ConfirmActionDialog(
                title = stringResource(2131887074),
                text = stringResource(2131887073),
                onConfirm = onExitConfirmed,
                onDismiss = onExitDismissed,
            )
        // The body text is the entered email itself. Both buttons use the brand accent color.
        showEmailConfirmation ->
            ConfirmActionDialog(
                title = stringResource(2131886722),
                text = email,
                confirmText = stringResource(2131887513),
                confirmColor = ThemeTokens2.brandColors.accent,
                dismissText = stringResource(2131887036),
                dismissColor = ThemeTokens2.brandColors.accent,
                onConfirm = onEmailConfirmed,
                onDismiss = onDismissDialog,
            )
        // The choice and conflict dialogs get the same availability flags and the same provider
        // callback. They differ only in dismissal: dismissProviderChoice here, dismissDialog for
        // the conflict dialog.
        showProviderChoice ->
            ProviderChoiceDialog(
                googleAvailable,
                microsoftAvailable,
                samlAvailable,
                onProviderChosen,
                onProviderChoiceDismissed,
            )
        showProviderConflict ->
            ProviderConflictDialog(
                googleAvailable,
                microsoftAvailable,
                samlAvailable,
                onProviderChosen,
                onDismissDialog,
            )
    }
}

/**
 * label is a string resource id, shown as the placeholder. The keyboard's Next action calls
 * onSubmit instead of moving focus, so any guard against empty or repeated submits has to live in
 * the caller's onSubmit.
 */
@Composable
private fun ColumnScope.EmailInputField(
    email: String,
    label: Int = 2131886514,
    onEmailChanged: (String) -> Unit,
    emailError: String?,
    onAutoFillClicked: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // A filled value goes to onAutoFillClicked. onFill is keyed on autofill and the callback, so
    // the lambda keeps its identity across recompositions unless one of those changes.
    val autofill = LocalAutofill.current
    val autofillTypes = listOf(AutofillType.EmailAddress)
    val onFill = remember(autofill, onAutoFillClicked) {
        { value: String -> onAutoFillClicked(value) }
    }
    val fieldModifier = autofillModifier(autofillNode(autofillTypes, onFill))
    // Only null means no error. Any non-null emailError, even an empty string, switches both the
    // border and the placeholder to error colors.
    val borderColor = if (emailError == null) {
        ThemeTokens2.colors.outline.focused
    } else {
        ThemeTokens2.colors.error
    }
    val placeholderColor = if (emailError == null) {
        ThemeTokens2.colors.outline.unfocused
    } else {
        ThemeTokens2.statusColors.error
    }
    // The keyboard is the email type with no auto-capitalization. Layout direction is forced to
    // left-to-right even in right-to-left locales. The trailing icon receives the current text and
    // the change callback.
    AppTextField(
        modifier = fieldModifier,
        value = email,
        textColor = ThemeTokens2.colors.content.primary,
        onValueChange = onEmailChanged,
        minHeight = ActionHeight,
        maxHeight = ActionHeight,
        shape = FieldShape,
        borderColor = borderColor,
        placeholderColor = placeholderColor,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onNext = { onSubmit() }),
        borderWidth = BorderWidth,
        placeholder = stringResource(label),
        layoutDirection = LayoutDirection.Ltr,
        errorText = emailError,
        trailingIcon = { ClearTextIcon(email, onEmailChanged) },
    )
}

/**
 * Email form above the provider row. When restrictions.emailDisabled is set, only the provider row
 * is drawn.
 */
@Composable
private fun ColumnScope.LoginMethodSection(
    email: String,
    enabled: Boolean,
    connectionType: AuthProvider?,
    emailError: String?,
    restrictions: Restrictions,
    onEmailChanged: (String) -> Unit,
    isSignUp: Boolean,
    onAutoFillClicked: (String) -> Unit,
    onSignInRequest: (AuthProvider) -> Unit,
) {
    // An email request counts as in flight while connectionType is Email. That state shows the
    // button spinner and blocks both the button and the Next key.
    val isEmailLoading = remember(connectionType) { connectionType == AuthProvider.Email }
    if (!restrictions.emailDisabled) {
        // The Next key repeats the button's guard. A keyboard action does not pass through the
        // button's enabled state, so without this check an empty email or a second request could
        // be sent.
        EmailInputField(
            email = email,
            onEmailChanged = onEmailChanged,
            emailError = emailError,
            onAutoFillClicked = onAutoFillClicked,
            onSubmit = {
                if (email.isNotEmpty() && !isEmailLoading) onSignInRequest(AuthProvider.Email)
            }
        )
        SectionSpacer()
        val canContinue = remember(isEmailLoading, email) { email.isNotEmpty() && !isEmailLoading }
        LoadingButton(
            modifier = FieldModifier,
            text = stringResource(2131887033),
            enabled = canContinue,
            loading = isEmailLoading,
            onClick = {
                onSignInRequest(AuthProvider.Email)
            },
        )
        SectionSpacer()
        FooterText(
            if (isSignUp) stringResource(2131887087) else stringResource(2131887085)
        )
        SectionSpacer()
    }
    // Each provider is shown unless its restriction flag is set. All of them share the enabled
    // flag that ScreenTitleSection derives from connectionType.
    SignInProviderButtons2(
        enabled = enabled,
        provider = connectionType,
        showGoogle = !restrictions.googleDisabled,
        showMicrosoft = !restrictions.microsoftDisabled,
        showSaml = !restrictions.samlDisabled,
        onClick = onSignInRequest
    )
}

@Composable
fun SignInProviderButtons2(
    enabled: Boolean,
    provider: AuthProvider?,
    showGoogle: Boolean,
    showMicrosoft: Boolean,
    showSaml: Boolean,
    onClick: (AuthProvider) -> Unit,
) {
    // The visible provider buttons share the row width equally
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ContentSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A hidden button takes no space. Example: with only Google and SAML shown in a row of
        // width W, each gets (W − ContentSpacing) / 2.
        if (showGoogle) {
            GoogleSignInButton(
                modifier = Modifier.weight(1f),
                onClick = { onClick(AuthProvider.Google) },
                enabled = enabled,
                selected = remember(provider) { provider == AuthProvider.Google }
            )
        }
        if (showMicrosoft) {
            MicrosoftSignInButton(
                modifier = Modifier.weight(1f),
                onClick = { onClick(AuthProvider.Microsoft) },
                enabled = enabled,
                selected = remember(provider) { provider == AuthProvider.Microsoft }
            )
        }
        if (showSaml) {
            SamlSignInButton(
                modifier = Modifier.weight(1f),
                onClick = { onClick(AuthProvider.SAML) },
                enabled = enabled,
                selected = remember(provider) { provider == AuthProvider.SAML }
            )
        }
    }
}

/**
 * Icon only, no text. The icon is a drawable resource id turned into a painter in IconTextButton.
 */
@Composable
private fun GoogleSignInButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    selected: Boolean,
) {
    IconTextButton(
        modifier = modifier,
        icon = 2131231297,
        enabled = enabled,
        selected = selected,
        onClick = onClick,
    )
}

@Composable
private fun MicrosoftSignInButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    selected: Boolean,
) {
    IconTextButton(
        modifier = modifier,
        icon = 2131231339,
        enabled = enabled,
        selected = selected,
        onClick = onClick
    )
}

/**
 * Text only, no icon. The resource string is uppercased before display.
 */
@Composable
private fun SamlSignInButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    selected: Boolean,
) {
    IconTextButton(
        modifier = modifier,
        text = stringResource(2131887302).uppercase(),
        enabled = enabled,
        selected = selected,
        onClick = onClick
    )
}

/**
 * Either icon or text may be null. The id becomes a painter only when it is given, and ChipButton
 * receives both values as they are.
 */
@Composable
private fun IconTextButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    icon: Int? = null,
    enabled: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val painter = if (icon != null) painterResource(icon) else null
    ChipButton(
        modifier = modifier,
        icon = painter,
        text = text,
        selected = selected,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * SAML form: submitting sends the entered email string through onSAMLLoginClick rather than an
 * AuthProvider. The back button calls onSAMLLoginDismissed.
 */
@Composable
private fun ColumnScope.SamlLoginSection(
    email: String,
    connectionType: AuthProvider?,
    emailError: String?,
    onEmailChanged: (String) -> Unit,
    onAutoFillClicked: (String) -> Unit,
    onSAMLLoginClick: (String) -> Unit,
    onSAMLLoginDismissed: () -> Unit,
) {
    // A SAML request counts as in flight while connectionType is SAML. It uses the same guard
    // pattern as the email path.
    val isSamlLoading = remember(connectionType) { connectionType == AuthProvider.SAML }
    Text(
        text = stringResource(2131886493),
        color = ThemeTokens2.colors.content.secondary,
        style = ThemeTokens2.typography.label,
    )
    TitleSpacer()
    // weight(1f) comes from the card's ColumnScope and makes this column take the remaining height
    // of the card's content.
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(bottom = ContentSpacing)
    ) {
        EmailInputField(
            email = email,
            onEmailChanged = onEmailChanged,
            emailError = emailError,
            onAutoFillClicked = onAutoFillClicked,
            onSubmit = { if (email.isNotEmpty() && !isSamlLoading) onSAMLLoginClick(email) },
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackButton(onBackAction = onSAMLLoginDismissed)
            // Remembered without keys because it depends on no parameter.
            val buttonModifier = remember {
                Modifier
                    .height(contentPadding)
                    .padding(start = ButtonSpacing)
                    .fillMaxWidth()
            }
            val canContinue = remember(email, isSamlLoading) { email.isNotEmpty() && !isSamlLoading }
            // The container is transparent in both states, so enabled and disabled differ only in
            // text color: accent when enabled, primary content color when disabled.
            LoadingButton(
                modifier = buttonModifier,
                text = stringResource(2131887033),
                containerColor = Color.Transparent,
                contentColor = ThemeTokens2.brandColors.accent,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = ThemeTokens2.colors.content.primary,
                enabled = canContinue,
                loading = isSamlLoading,
                onClick = { onSAMLLoginClick(email) },
            )
        }
    }
}

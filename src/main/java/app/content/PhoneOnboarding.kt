package app.content

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.ui4.TitledCard

import app.channel.ErrorMessage

import app.navigation.CountryPickerDestination
import com.ramcosta.composedestinations.result.ResultRecipient

import theme.ButtonShape
import theme.RowHeight
import theme.TextModifier
import app.theme.ThemeTokens2

import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.phone.PhoneViewModel

val buttonSize = 48.dp

/**
 * Shared modifiers start from the empty Modifier and are top-level values, built once and reused
 * by every caller.
 */
val baseModifier = Modifier

val fillWidthModifier = baseModifier
    .fillMaxWidth()
    .height(RowHeight)

/**
 * A full-width row fixed at 80.dp, independent of RowHeight.
 */
val fixedHeightModifier = baseModifier
    .fillMaxWidth(1f)
    .height(80.dp)



/**
 * A 48.dp by 48.dp square whose content is clipped to ButtonShape.
 */
val paddedShadowModifier = baseModifier
    .size(buttonSize)
    .clip(ButtonShape)

/**
 * A composable function that displays the phone input screen.
 *
 * @param model The view model that holds the state of the phone input screen.
 * @param resultRecipient The recipient of navigation results delivered to this screen.
 */
@Composable
fun PhoneScreen(
    model: PhoneViewModel = hiltViewModel(),
    resultRecipient: ResultRecipient<CountryPickerDestination, String>
) {
    // Each collected flow recomposes this screen whenever it emits, so the content always receives
    // the latest view model values.
    val selectedCountryCode by model.selectedCountryCode.collectAsState()
    val isPhoneValid by model.isPhoneValid.collectAsState()
    val phoneNumber by model.phoneNumber.collectAsState()
    val error by model.error.collectAsState()
    val countryDataMap by model.countryDataMap.collectAsState()

    // Navigation results delivered to this screen are passed to the view model.
    resultRecipient.onNavResult { result -> model.onNavResult(result) }
    PhoneInputContent(
        countryDataMap = countryDataMap,
        selectedCountryCode = selectedCountryCode,
        phoneNumber = phoneNumber,
        error = error,
        isPhoneValid = isPhoneValid,
        onPhoneNumberChanged = model::onPhoneNumberChanged,
        onAutoFillClicked = model::onAutoFillClicked,
        onSearchClicked = model::onSearchClicked,
        onSendButtonPressed = { number -> model.onSendButtonPressed(number) },
        onSendLogsAction = model::onSendLogsAction
    )
}

@Composable
fun PhoneInputContent(
    countryDataMap: Map<String, String>,
    selectedCountryCode: String,
    phoneNumber: String,
    error: ErrorMessage?,
    isPhoneValid: Boolean,
    onPhoneNumberChanged: (String) -> Unit,
    onAutoFillClicked: (String) -> Unit,
    onSearchClicked: () -> Unit,
    onSendButtonPressed: (String) -> Unit,
    onSendLogsAction: () -> Unit
) {
    TitledCard(
        title = stringResource(R.string.may_we_have_your_number),
        body = stringResource(R.string.we_will_send_you_a_verification_code),
        error = error,
        bottomBar = {
            ConfirmButton(
                enabled = isPhoneValid,
                onClick = { onSendButtonPressed(phoneNumber) }
            )
        },
        onSendLogs = onSendLogsAction,
        sheetContent = {
            LtrPhoneContainer(
                countryDataMap,
                selectedCountryCode,
                phoneNumber,
                onPhoneNumberChanged,
                onAutoFillClicked,
                onSearchClicked,
                onSendButtonPressed
            )
        }
    )
}


/**
 * A composable function that displays the phone input content, always laid out left to right.
 *
 * @param countryDataMap The available country data.
 * @param selectedCountryCode The currently selected country code.
 * @param phoneNumber The currently entered phone number.
 * @param onAutoFillClicked A callback that is invoked when auto-fill is clicked.
 * @param onSearchClicked A callback that is invoked when search is clicked.
 * @param onPhoneNumberChanged A callback that is invoked when the phone number is changed.
 * @param onSendButtonPressed A callback that is invoked when the send button is pressed.
 */
@Composable
fun LtrPhoneContainer(
    countryDataMap: Map<String, String>,
    selectedCountryCode: String,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit,
    onAutoFillClicked: (String) -> Unit,
    onSearchClicked: () -> Unit,
    onSendButtonPressed: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Forces left-to-right layout for the phone fields, so the country code and number keep their
    // order under a right-to-left locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        OnboardingScreenContent(
            onAutoFillClicked = { phoneNumber -> onAutoFillClicked(phoneNumber) },
            onSearchClicked = onSearchClicked,
            focusManager = focusManager,
            onSendButtonPressed = onSendButtonPressed,
            phoneNumber = phoneNumber,
            onPhoneNumberChanged = onPhoneNumberChanged,
            selectedCountryCode = selectedCountryCode,
            countryDataMap = countryDataMap
        )
    }
}

/**
 * A composable function that displays a text with the terms of use and privacy policy
 * of the app.
 *
 * The terms of use and privacy policy are underlined and carry URL annotations;
 * tapping them opens the corresponding URLs.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun TermsAndPrivacyText() {
    val context = LocalContext.current

    // Built once and kept across recompositions because remember has no keys, so the strings
    // resolved here are not re-read on later recompositions.
    val text = remember {
        buildAnnotatedString {
            append(context.getString(R.string.by_using_our_app_you_agree_to_our))
            withAnnotation(UrlAnnotation("https://www.messenger.example/terms-of-use")) {
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(context.getString(R.string.terms))
                }
            }
            // Only the connector gets explicit spaces. The leading string must end with its own
            // space, or the terms link joins the preceding word.
            append(" ${context.getString(R.string.and)} ")
            withAnnotation(UrlAnnotation("https://www.messenger.example/privacy-policy")) {
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(context.getString(R.string.privacy_policy))
                }
            }
        }
    }
    // Taps on plain text find no URL annotation, so no haptic fires and no URI is opened.
    val hapticFeedback = LocalHapticFeedback.current
    val uriHandler = LocalUriHandler.current
    // Opens the URL annotated at the tapped character offset.
    val onClick: (Int) -> Unit = remember(text) {
        { offset ->
            text.getUrlAnnotations(offset, offset).firstOrNull()?.let { range ->
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                uriHandler.openUri(range.item.url)
            }
        }
    }
    // Holds the most recent text layout, set by onTextLayout. Until the first layout arrives it is
    // null and taps are ignored, since a position cannot be mapped to a character offset without
    // it.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // A tap position is turned into a character offset through the stored layout before the click
    // handler runs.
    Text(
        text = text,
        modifier = TextModifier.pointerInput(onClick) { detectTapGestures(onTap = { position: Offset ->
            layoutResult.value?.let { layout -> onClick(layout.getOffsetForPosition(position)) }
        }) },
        style = ThemeTokens2.typography.caption,
        color = ThemeTokens2.colors.content.secondary,
        onTextLayout = { layoutResult.value = it }
    )
}

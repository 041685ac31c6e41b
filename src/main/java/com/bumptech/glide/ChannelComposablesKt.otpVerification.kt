/*
 * Provides Compose UI pieces for an image/video sharing toolbar and a one-time-code entry step,
 * along with small helpers for channels, Joda dates, path hit testing and paragraph layout.
 * OtpVerificationScreen places OtpBottomBar, OtpCodeInput and ResendCodeTimer inside StepScaffold
 * and hands each of them the caller's callbacks. The composables remember only modifiers and
 * lambdas and keep no state of their own. The caller must supply new values such as otpCode and
 * timerMillis after each callback fires. The non-UI helpers are independent of each other and
 * share no state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE") // buildParagraph makes the library's AndroidParagraph

package com.bumptech.glide

import androidx.compose.ui.Alignment
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import channels.isOneOnOne
import channels.otherParticipant
import app.model2.ChannelType
import clock.DateProvider
import heading.TitleText
import links.LinkText
import org.joda.time.DateTime
import org.joda.time.LocalDate
import participants.isActive
import scaffold.StepScaffold
import spacing.ToolbarSpacer
import theme.AppTheme
import theme.Dimens
import theme.ExtendedTheme
import toolbar.ToolbarIconButton
import uimodel.HeaderStyle
import uimodel.ItemToShareType
import ws.loops.common.model.Channel

/**
 * JvmField exposes this as a plain static field, with no getter or setter.
 */
@JvmField
var cachedValue: Int? = null

/**
 * Back is always shown. Secondary appears only when its callback is non-null, HDR only for Image
 * or Video, and crop and edit only for Image. For example, a Video with a null secondary callback
 * gets Back and HDR.
 */
@Composable
fun ImageEditActionBar(
    itemToShareType: ItemToShareType,
    selected: Boolean,
    onSecondaryButtonClick: (() -> Unit)?,
    onBackButtonClick: () -> Unit,
    onHdrButtonClick: () -> Unit,
    onCropButtonClick: () -> Unit,
    onImageEditButtonClick: (ImageEditorContainerType) -> Unit,
) {
    Row(
        modifier = remember {
            Modifier.fillMaxWidth().padding(
                start = Dimens.screenPadding,
                top = Dimens.toolbarTopPadding,
                end = Dimens.screenPadding,
            )
        },
        verticalAlignment = Alignment.Top,
    ) {
        ToolbarIconButton(
            iconRes = 2131231431,
            onClick = onBackButtonClick,
        )

        // Pushes the remaining buttons to the end of the row
        Spacer(remember { Modifier.weight(1f) })

        if (onSecondaryButtonClick != null) {
            ToolbarSpacer()
            ToolbarIconButton(
                iconRes = 2131231269,
                onClick = onSecondaryButtonClick,
            )
        }

        if (itemToShareType == ItemToShareType.Image || itemToShareType == ItemToShareType.Video) {
            ToolbarSpacer()
            ToolbarIconButton(
                iconRes = if (selected) 2131231299 else 2131231298,
                tint = ExtendedTheme.colors.icon.accent,
                onClick = onHdrButtonClick,
            )
        }

        if (itemToShareType == ItemToShareType.Image) {
            ToolbarSpacer()
            ToolbarIconButton(
                iconRes = 2131231268,
                onClick = onCropButtonClick,
            )

            ToolbarSpacer()
            // Keying on the callback rebuilds the wrapper only when a new callback arrives, so the
            // button does not get a fresh lambda on every recomposition.
            val onEditClick: () -> Unit = remember(onImageEditButtonClick) {
                { onImageEditButtonClick(ImageEditorContainerType.Edit) }
            }
            ToolbarIconButton(
                iconRes = 2131231362,
                onClick = onEditClick,
            )
        }
    }
}

fun Channel.isContainedIn(ids: List<String>?): Boolean {
    // A null list gives null == true, which is false, so null and empty lists both return false.
    return ids?.contains(this.id) == true
}

@Composable
fun DefaultTitleText(modifier: Modifier = Modifier) {
    TitleText(
        modifier,
        stringResource(2131887015),
        AppTheme.colors.label.subtle,
    )
}

// A null date time stands for the current moment.
fun DateTime?.isAfterTodayAndBefore(localDateToCheck: LocalDate?): Boolean {
    // LocalDate(this) uses the default time zone. Example: if today is the 10th and this is the
    // 12th, a check date of the 15th gives true, but the 12th gives false because both comparisons
    // are strict. A null receiver becomes today, which is never after today, so it returns false.
    val localDateInstance = LocalDate(this)
    val isAfterToday = localDateInstance > DateProvider.today()
    return if (localDateToCheck == null) {
        isAfterToday
    } else {
        isAfterToday && localDateInstance < localDateToCheck
    }
}

/**
 * sendAddress is used as the bottom bar's action label. onActionButtonClicked serves both that
 * button and the code field's done action. isLoading defaults to true.
 */
@Composable
fun OtpVerificationScreen(
    title: String,
    sendTarget: String,
    otpCode: String,
    sendAddress: String = stringResource(2131887433),
    isLoading: Boolean = true,
    timerText: String,
    resendText: Any = stringResource(2131887100),
    timerMillis: Long,
    headerStyle: HeaderStyle?,
    isError: Boolean = false,
    isEnabled: Boolean,
    isSubmitting: Boolean,
    errorText: String?,
    onOtpCodeChanged: (String) -> Unit,
    onBackAction: () -> Unit,
    onActionButtonClicked: () -> Unit,
    onCodeResend: (String) -> Unit,
    onSendLogsAction: () -> Unit,
) {
    StepScaffold(
        title = title,
        subtitle = String.format(stringResource(2131887099), sendTarget),
        headerStyle = headerStyle,
        bottomBar = {
            OtpBottomBar(
                onBackClick = onBackAction,
                actionText = sendAddress,
                isLoading = isLoading,
                isEnabled = isEnabled,
                onActionClick = onActionButtonClicked,
            )
        },
        onSendLogsClick = onSendLogsAction,
        content = {
            OtpCodeInput(
                code = otpCode,
                isError = isError,
                onCodeChanged = onOtpCodeChanged,
                onDone = onActionButtonClicked,
                errorText = errorText,
                isSubmitting = isSubmitting,
            )
            ResendCodeTimer(timerText, resendText, timerMillis, onCodeResend)
        },
    )
}

// Checks whether a tiny square around (x, y) overlaps the given path.
fun isPointOnPath(path: Path, x: Float, y: Float): Boolean {
    // This builds a square of side 0.01 centred on the point, so (10, 20) spans 9.995 to 10.005
    // and 19.995 to 20.005.
    val checkRect = Rect(
        left = x - 0.005f,
        top = y - 0.005f,
        right = x + 0.005f,
        bottom = y + 0.005f
    )

    val checkPoly = Path().apply {
        addRect(checkRect)
    }

    val checkIntersection = Path().apply {
        // The intersection is non-empty only when the path's filled area overlaps the square.
        op(path, checkPoly, PathOperation.Intersect)
    }

    val result = checkIntersection.isEmpty

    // Resetting clears the contours of the two temporary paths once the answer has been read.
    checkIntersection.reset()
    checkPoly.reset()

    return !result
}

/**
 * This measures the text with no placeholders and lays it out within the given constraints. The
 * false argument turns ellipsis off, so lines past maxLines are dropped without an ellipsis.
 */
fun buildParagraph(
    text: String,
    style: TextStyle,
    constraints: Constraints,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
    maxLines: Int,
): AndroidParagraph {
    val paragraph = AndroidParagraphIntrinsics(
        text = text,
        style = style,
        spanStyles = spanStyles,
        placeholders = emptyList<AnnotatedString.Range<Placeholder>>(),
        fontFamilyResolver = fontFamilyResolver,
        density = density,
    )
    return AndroidParagraph(paragraph, maxLines, false, constraints)
}

/**
 * All three checks must hold. Short-circuiting means otherParticipant is called only for
 * one-on-one channels of type DIRECT.
 */
fun Channel.isActiveDirectChannel(): Boolean = this.isOneOnOne() &&
        this.type == ChannelType.DIRECT &&
            this.otherParticipant().isActive()

/**
 * A timerMillis of zero shows the resend control, and any other value shows a countdown. A String
 * resend text makes the whole label clickable and reports an empty string. An AnnotatedString is
 * passed to LinkText together with onCodeResend.
 */
@Composable
fun ResendCodeTimer(
    timerText: String,
    resendText: Any,
    timerMillis: Long,
    onCodeResend: (String) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (timerMillis == 0L) {
            when (resendText) {
                is String -> {
                    val onResendClick: () -> Unit = remember(onCodeResend) {
                        { onCodeResend("") }
                    }
                    Text(
                        text = resendText,
                        modifier = Modifier.clickable(onClick = onResendClick),
                        color = AppTheme.palette.link,
                        textDecoration = TextDecoration.Underline,
                        style = AppTheme.typography.body,
                    )
                }
                is AnnotatedString -> {
                    LinkText(
                        text = resendText,
                        style = AppTheme.typography.body,
                        onClick = onCodeResend,
                    )
                }
                else -> {
                    // Any resendText that is neither a String nor an AnnotatedString throws while
                    // this composes.
                    throw IllegalStateException("Unknown resend text type $resendText")
                }
            }
        } else {
            // The value is padded to two digits after "0:", so 7 gives "$timerText 0:07". It is
            // recomputed only when timerMillis changes.
            val formattedTime = remember(timerMillis) {
                "0:" + timerMillis.toString().padStart(2, '0')
            }
            Text(
                text = "$timerText $formattedTime",
                color = AppTheme.colors.neutral.strong,
                style = AppTheme.typography.body,
            )
        }
    }
}

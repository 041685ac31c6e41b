/*
 * Drives a three-step review dialog that starts on a choice screen. From there the user either
 * asks for a store rating, which only fires a callback, or moves to a feedback form. Submitting
 * the form hands the trimmed text to the caller and switches to a thank-you screen. The current
 * step survives configuration changes, but the typed feedback does not. The dialog ignores dismiss
 * requests, so the caller's onDismiss is reached only through the cancel and close buttons.
 */
package app.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ws.loops.app.R
import app.theme.AppTheme
import app.theme.Dimens
import app.ui5.AppTextField
import app.ui5.MediumSpacer
import app.ui5.SmallSpacer
import app.ui6.DialogText
import app.ui6.DialogTitle

/**
 * Used below as both the minimum and maximum height of the feedback field, so that field is always
 * exactly 100dp tall.
 */
val DialogWidth = 100.dp
/**
 * Used as the side length of the square icon tile in ChoiceContent.
 */
val ButtonHeight = 60.dp

/**
 * Main review flow controller
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewFlow(
    onReviewFlowRequested: () -> Unit,
    onFeedbackSubmitted: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // rememberSaveable keeps the step across rotation and process recreation. An enum is
    // Serializable, so it needs no custom saver. The flow always starts on CHOICE.
    var currentStep by rememberSaveable { mutableStateOf(ReviewStep.CHOICE) }
    val background = AppTheme.colors.dialog.background
    // Built once; the background colour is taken from the first composition
    val dialogModifier = remember {
        Modifier
            .background(background, Dimens.dialogShape)
            .padding(Dimens.dialogPadding)
    }

    // onDismissRequest is a no-op, so back presses and outside taps do not close the dialog. The
    // CHOICE step offers no close button, so on that step the caller must remove ReviewFlow after
    // onReviewFlowRequested.
    BasicAlertDialog(
        onDismissRequest = {},
        modifier = dialogModifier
    ) {
        // The when is exhaustive over ReviewStep, so adding a constant requires a branch here.
        when (currentStep) {
            // The store-rating click only forwards to the caller and leaves currentStep unchanged,
            // so the dialog stays on CHOICE.
            ReviewStep.CHOICE -> ChoiceContent(
                onMarketReviewClick = onReviewFlowRequested,
                onFeedbackClick = { currentStep = ReviewStep.FEEDBACK }
            )
            // The caller receives the feedback before the step changes. The text arrives already
            // trimmed by FeedbackInputContent.
            ReviewStep.FEEDBACK -> FeedbackInputContent(
                onFeedbackSubmit = {
                    onFeedbackSubmitted(it)
                    currentStep = ReviewStep.PROMPT
                },
                onDismiss = onDismiss
            )
            ReviewStep.PROMPT -> ReviewPromptContent(
                onDismiss = onDismiss
            )
        }
    }
}

/**
 * Dialog for feedback input
 */
@Composable
private fun FeedbackInputContent(
    onFeedbackSubmit: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Plain remember, unlike the saveable step, so typed text is lost on configuration change. It
    // also restarts empty each time FEEDBACK is entered.
    var text by remember { mutableStateOf("") }
    // The limit is compared against the trimmed text. For example, "  ab " trims to "ab" (length
    // 2), which keeps submit disabled, while " abc" trims to "abc" (length 3), which enables it.
    val minChars = 3

    Column {
        DialogTitle(
            text = stringResource(R.string.feedback_title),
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )

        SmallSpacer()

        DialogText(
            text = stringResource(R.string.feedback_message),
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center)
        )

        MediumSpacer()

        // imePadding keeps the field above the on-screen keyboard while typing.
        AppTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier
                .padding(top = Dimens.contentSpacing)
                .imePadding(),
            minHeight = DialogWidth,
            maxHeight = DialogWidth,
            verticalAlignment = Alignment.CenterVertically,
            shape = Dimens.buttonShape,
            containerColor = Color.Transparent,
            borderColor = AppTheme.colors.dialog.content,
            contentPadding = Dimens.innerPadding
        )

        SmallSpacer()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.sectionSpacing)
        ) {
            // Cancel goes straight to onDismiss, so the typed text is discarded and
            // onFeedbackSubmitted is never called.
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .clip(Dimens.buttonShape)
                    .clickable(onClick = onDismiss)
                    .padding(horizontal = Dimens.contentSpacing, vertical = Dimens.buttonPaddingVertical),
                color = AppTheme.accentColors.primary,
                style = AppTheme.textStyles.button
            )

            MediumSpacer()

            // Submitting is only possible once the trimmed text is long enough
            Text(
                text = stringResource(R.string.submit),
                modifier = Modifier
                    .clip(Dimens.buttonShape)
                    .clickable(
                        enabled = text.trim().length >= minChars,
                        onClick = { onFeedbackSubmit(text.trim()) }
                    )
                    .padding(horizontal = Dimens.contentSpacing, vertical = Dimens.buttonPaddingVertical),
                color = if (text.trim().length < minChars) {
                    AppTheme.colors.text.disabled
                } else {
                    AppTheme.accentColors.primary
                },
                style = AppTheme.textStyles.button
            )
        }
    }
}

/**
 * First step of the flow: a decorative icon, a prompt, and two text buttons that lead either to
 * the store rating or to the feedback form.
 */
@Composable
private fun ChoiceContent(
    onMarketReviewClick: () -> Unit,
    onFeedbackClick: () -> Unit
) {
    Column {
        // A square tile with a gradient from 70% black to solid black behind the centred icon.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(ButtonHeight)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color.Black.copy(alpha = 0.7f),
                            Color.Black
                        )
                    ),
                    shape = Dimens.iconShape
                )
                .padding(Dimens.innerPadding),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.review_icon),
                contentDescription = null
            )
        }

        MediumSpacer()

        DialogTitle(
            text = stringResource(R.string.review_prompt),
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )

        SmallSpacer()

        DialogText(
            text = stringResource(R.string.market_review),
            style = AppTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center)
        )

        SmallSpacer()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.sectionSpacing, end = Dimens.sectionSpacing)
        ) {
            // Forwards to onReviewFlowRequested via ReviewFlow. Nothing here changes the step.
            Text(
                text = stringResource(R.string.rate_on_store),
                modifier = Modifier
                    .clip(Dimens.buttonShape)
                    .clickable(onClick = onMarketReviewClick)
                    .padding(horizontal = Dimens.contentSpacing, vertical = Dimens.buttonPaddingVertical),
                color = AppTheme.accentColors.primary,
                style = AppTheme.textStyles.button
            )

            MediumSpacer()

            Text(
                text = stringResource(R.string.direct_feedback),
                modifier = Modifier
                    .clip(Dimens.buttonShape)
                    .clickable(onClick = onFeedbackClick)
                    .padding(horizontal = Dimens.contentSpacing, vertical = Dimens.buttonPaddingVertical),
                color = AppTheme.accentColors.primary,
                style = AppTheme.textStyles.button
            )
        }
    }
}

/**
 * Final step, shown only after feedback was submitted. Its single button is the only way out.
 */
@Composable
private fun ReviewPromptContent(
    onDismiss: () -> Unit
) {
    Column {
        DialogTitle(
            text = stringResource(R.string.thanks_title),
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )

        SmallSpacer()

        DialogText(
            text = stringResource(R.string.thanks_message),
            style = AppTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center)
        )

        SmallSpacer()

        // align(Alignment.End) places the lone close button at the right edge of the column
        // instead of the default start.
        Text(
            text = stringResource(R.string.close_dialog),
            modifier = Modifier
                .align(Alignment.End)
                .clip(Dimens.buttonShape)
                .clickable(onClick = onDismiss)
                .padding(horizontal = Dimens.contentSpacing, vertical = Dimens.buttonPaddingVertical),
            color = AppTheme.accentColors.primary,
            style = AppTheme.textStyles.button
        )
    }
}

/**
 * The initial step is set by name in ReviewFlow, so constant order does not matter. Saved state
 * serialises enums by name, though, so renaming a constant breaks restoring a previously saved
 * step.
 */
private enum class ReviewStep {
    FEEDBACK,      // Feedback input
    CHOICE,        // Initial step: choose between market review or direct feedback
    PROMPT         // After feedback submission
}

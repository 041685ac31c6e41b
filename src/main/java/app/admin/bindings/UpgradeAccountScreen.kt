/*
 * Shows a near-full-height upgrade dialog whose content depends on a flag from a view model.
 * UpgradeAccountRoute collects four state flows from UpgradeAccountViewModel and passes their
 * current values, the model's dialogData and its callbacks into UpgradeAccountDialog. When isTrial
 * is true, the dialog shows UpgradeHeader. Otherwise it shows DialogBody, which lists
 * data.features as one FeatureItem row each. A progress indicator is drawn over either branch
 * while showScrim is true, and the system back press runs onConfirm.
 */
package app.admin.bindings

import actions.FilledButton
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import components.DialogSurface
import components.PrimaryButton
import controls.CloseButton
import modifiers.noRippleClickable
import spacing.SpacerExtraSmall
import spacing.SpacerLarge
import spacing.SpacerMedium
import spacing.SpacerSmall
import theme.Dimens
import app.theme.LoopTheme
import ws.loops.app.viewModel.admin.UpgradeAccountViewModel
import ws.loops.common.util.remoteConfig.UpgradeAccountDialogData

/**
 * Side length for the large illustration in both UpgradeHeader and DialogBody, so the two branches
 * keep the same image size.
 */
val ImageSize = 180.dp

/**
 * Fixed width of the later button in UpgradeHeader, so that button does not stretch to the column
 * width.
 */
val ContentWidth = 130.dp

/**
 * Callbacks are wired as follows: onClose goes to both the close button and the image, onLater to
 * the primary button, and onUpgrade to a tap on the contact line at the bottom.
 */
@Composable
fun UpgradeHeader(
    onClose: () -> Unit,
    title: String,
    onLater: () -> Unit,
    onUpgrade: () -> Unit,
) {
    // Resolved here, outside buildAnnotatedString, because stringResource is composable and cannot
    // be called inside that builder's non-composable lambda.
    val contactPrefix = stringResource(2131886361)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.screenPadding)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CloseButton(
            modifier = Modifier.align(Alignment.End),
            onClick = onClose,
        )

        SpacerLarge()

        // The image calls onClose too, so tapping it dismisses the dialog just like the close
        // button does.
        Image(
            painter = painterResource(2131231530),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = onClose)
                .size(ImageSize)
        )
        Text(
            text = stringResource(2131887424),
            color = LoopTheme.colors.text.primary,
            style = LoopTheme.typography.title,
        )
        SpacerMedium()
        Text(
            text = stringResource(2131887422),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = LoopTheme.colors.text.secondary,
            style = LoopTheme.typography.caption,
        )
        // Shows whatever string the caller passes; from UpgradeAccountRoute it is the current
        // value of adminEmail.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = LoopTheme.colors.text.primary,
            style = LoopTheme.typography.subtitle,
        )
        SpacerSmall()
        PrimaryButton(
            modifier = Modifier
                .width(ContentWidth)
                .height(Dimens.buttonHeight),
            text = stringResource(2131887083),
            onClick = onLater,
        )
        // Because it has weight(1f), this spacer takes all the height the other children leave,
        // which pushes the caption and contact line to the bottom. This relies on the column
        // having a bounded height from fillMaxSize inside the fixed-height DialogSurface.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(2131887423),
            color = LoopTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = LoopTheme.typography.caption,
        )
        // Contact line: prefix text followed by the highlighted contact address
        Text(
            text = buildAnnotatedString {
                // Both spans copy only the caption's fontStyle; size and weight still come from
                // the style argument given to Text below.
                withStyle(
                    SpanStyle(
                        color = LoopTheme.colors.text.secondary,
                        fontStyle = LoopTheme.typography.caption.fontStyle,
                    )
                ) {
                    // The trailing space keeps the prefix apart from the accent-colored span that
                    // follows it.
                    append("$contactPrefix ")
                }
                // The whole Text, not just this accent span, is passed to noRippleClickable with
                // onUpgrade, so a tap on the prefix also calls onUpgrade.
                withStyle(
                    SpanStyle(
                        color = LoopTheme.colors.text.accent,
                        fontStyle = LoopTheme.typography.caption.fontStyle,
                    )
                ) {
                    append("contact@company.example")
                }
            },
            modifier = Modifier
                .padding(top = Dimens.spacing, bottom = Dimens.screenPadding)
                .align(Alignment.CenterHorizontally)
                .noRippleClickable(onUpgrade, true),
            style = LoopTheme.typography.caption,
        )
    }
}

/**
 * Draws one row for a single feature string: a fixed icon followed by the text, centered on the
 * vertical axis.
 */
@Composable
fun FeatureItem(
    text: String,
) {
    Row(
        modifier = Modifier
            .padding(vertical = Dimens.spacing)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(2131231370),
            contentDescription = "Feature Icon",
            modifier = Modifier
                .padding(Dimens.spacing)
                .size(Dimens.iconSize)
        )
        Text(
            text = text,
            color = LoopTheme.colors.text.primary,
            style = LoopTheme.typography.body,
        )
    }
}

/**
 * The model defaults to hiltViewModel(), so a caller may pass another instance. Each value read
 * from collectAsState recomposes this route whenever its flow emits.
 */
@Composable
fun UpgradeAccountRoute(model: UpgradeAccountViewModel = hiltViewModel()) {
    // The state names map across to the dialog's parameters: billingState feeds showAlternate,
    // billingEmailSent feeds isTrial, adminEmail feeds title, and dialogShown feeds showScrim.
    val showAlternate = model.billingState.collectAsState()
    val billingEmailSent = model.billingEmailSent.collectAsState()
    val adminEmail = model.adminEmail.collectAsState()
    val dialogShown = model.dialogShown.collectAsState()

    UpgradeAccountDialog(
        showAlternate = showAlternate.value,
        isTrial = billingEmailSent.value,
        title = adminEmail.value,
        showScrim = dialogShown.value,
        data = model.dialogData,
        onConfirm = model::onConfirm,
        onCancel = model::onCancel,
        onLater = model::onLater,
        onUpgrade = model::onUpgrade
    )
}

/**
 * isTrial picks which branch is shown. showAlternate affects only DialogBody's button label.
 * showScrim adds the progress indicator without removing the branch beneath it.
 */
@Composable
fun UpgradeAccountDialog(
    showAlternate: Boolean,
    isTrial: Boolean,
    title: String,
    showScrim: Boolean,
    data: UpgradeAccountDialogData,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onLater: () -> Unit,
    onUpgrade: () -> Unit,
) {
    // While this dialog is in composition, the system back press calls onConfirm instead of the
    // default back behavior, the same as the close buttons.
    BackHandler(onBack = onConfirm)
    // The height is 98% of the configured screen height in dp; for example, an 800 dp screen gives
    // 0.98 × 800 = 784 dp.
    DialogSurface(
        // Almost the whole screen height
        modifier = Modifier
            .height((LocalConfiguration.current.screenHeightDp * 0.98).dp)
            .background(LoopTheme.colors.background, RectangleShape),
    ) {
        if (isTrial) {
            UpgradeHeader(
                onClose = onConfirm,
                title = title,
                onLater = onLater,
                onUpgrade = onUpgrade,
            )
        } else {
            DialogBody(
                showAlternate = showAlternate,
                data = data,
                onConfirm = onConfirm,
                onCancel = onCancel,
            )
        }
        // The branch above stays composed while the indicator is visible, so its buttons can still
        // fire their callbacks.
        if (showScrim) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Lays out a close button, image, title, description, a label, the feature list, and one action
 * button pushed to the bottom.
 */
@Composable
fun DialogBody(
    showAlternate: Boolean,
    data: UpgradeAccountDialogData,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.screenPadding)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Closing from this body also calls onConfirm, matching the back handler in
        // UpgradeAccountDialog.
        CloseButton(
            modifier = Modifier.align(Alignment.End),
            onClick = onConfirm,
        )
        Image(
            painter = painterResource(2131231521),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(ImageSize)
        )
        Text(
            text = data.title,
            color = LoopTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = LoopTheme.typography.headline,
        )
        SpacerMedium()

        Text(
            text = data.description,
            color = LoopTheme.colors.text.secondary,
            style = LoopTheme.typography.body,
        )
        SpacerExtraSmall()

        Text(
            text = stringResource(2131887471),
            modifier = Modifier.align(Alignment.Start),
            color = LoopTheme.colors.text.primary,
            style = LoopTheme.typography.label,
        )

        // A Column measures unweighted children before weighted ones, so this list gets at most
        // the height that remains and scrolls if the features do not fit. The spacer below then
        // receives whatever height is left over.
        LazyColumn {
            // Items are keyed by position, so repeated feature strings each render as their own
            // row; an empty list renders nothing.
            items(data.features) { feature ->
                FeatureItem(text = feature)
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        // The label is alternateButtonText when showAlternate is true and buttonText otherwise.
        // Either way, a tap calls onCancel.
        FilledButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.screenPadding),
            containerColor = LoopTheme.colors.button.container,
            contentColor = LoopTheme.colors.button.content,
            height = Dimens.actionButtonHeight,
            text = if (showAlternate) data.alternateButtonText else data.buttonText,
            onClick = onCancel,
        )
    }
}

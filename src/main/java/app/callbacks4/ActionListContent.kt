/*
 * Renders a column headed by a row holding a weighted label and a trailing icon, followed by up to
 * four ActionButtons. Each button appears only when its matching constructor flag is true. The
 * class is built with its flags and callbacks, then called like a function during composition
 * through invoke. The first button runs firstAction directly, while the other three all route into
 * onSecondAction with different DialogActions codes, so one handler tells them apart by that
 * integer.
 */
package app.callbacks4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.Dimens
import app.theme.ThemeTokens2
import app.ui.buttons.ActionButton
import app.ui.text.LabelSmall

/**
 * The modifier parameter is applied only to the header icon, not to the column or the buttons.
 */
class ActionListContent(
    private val showFirstAction: Boolean,
    private val firstAction: () -> Unit,
    private val showSecondAction: Boolean,
    private val onSecondAction: (Int) -> Unit,
    private val showThirdAction: Boolean,
    private val showFourthAction: Boolean,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() {
        Column {
            Row(verticalAlignment = Alignment.w) {
                // The label takes weight 1f so it fills the row's spare width and pushes the icon
                // to the end. Its modifier is remembered, so the same instance is reused across
                // recompositions.
                LabelSmall(
                    text = stringResource(2131887306),
                    modifier = remember { Modifier.weight(1f) },
                    style = ThemeTokens2.typography.title.copy(fontWeight = FontWeight.w),
                    textAlign = TextAlign.Start,
                )
                Icon(
                    painter = painterResource(2131231430),
                    contentDescription = "",
                    modifier = modifier,
                    tint = ThemeTokens2.colors.content.primary,
                )
            }
            if (showFirstAction) {
                // The first and second buttons pass Dimens.actionIconSize, while the third and
                // fourth leave iconSize to ActionButton's default.
                ActionButton(
                    modifier = Modifier.padding(top = Dimens.actionTopPadding),
                    icon = 2131231363,
                    onClick = firstAction,
                    contentDescription = 2131887120,
                    iconSize = Dimens.actionIconSize,
                )
            }
            if (showSecondAction) {
                // A tap here calls onSecondAction(DialogActions.A_DOWNLOAD). For example, with
                // only showSecondAction true, the column shows the header plus this single button.
                ActionButton(
                    modifier = Modifier.padding(top = Dimens.actionTopPadding),
                    icon = 2131231435,
                    onClick = { onSecondAction(DialogActions.A_DOWNLOAD) },
                    contentDescription = 2131887546,
                    iconSize = Dimens.actionIconSize,
                )
            }
            // Although gated by showThirdAction, this button also calls onSecondAction, passing
            // A_UPLOAD.
            if (showThirdAction) {
                ActionButton(
                    modifier = Modifier.padding(top = Dimens.actionTopPadding),
                    icon = 2131231397,
                    onClick = { onSecondAction(DialogActions.A_UPLOAD) },
                    contentDescription = 2131886922,
                )
            }
            if (showFourthAction) {
                ActionButton(
                    modifier = Modifier.padding(top = Dimens.actionTopPadding),
                    icon = 2131231326,
                    onClick = { onSecondAction(DialogActions.A_REPORT) },
                    contentDescription = 2131886636,
                )
            }
        }
    }
}

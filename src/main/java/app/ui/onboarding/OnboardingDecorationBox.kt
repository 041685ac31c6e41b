package app.ui.onboarding

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.channel.ErrorMessage
import app.onboarding.OnboardingProgress
import app.theme.AppTheme
import app.theme.Dimens
import app.ui4.ErrorMessageDialog
import ws.loops.app.R

/**
 * An onboarding step's frame as the given steps call it (the company logo and form steps, the profile photo step): the
 * step's header and [progress], its title (a long press on it sends the logs) and subtitle, the step's content, what stands at its
 * foot ([bottomContent], [bottomDivider]) and the step's [error] as a dialog.
 */
@Composable
fun OnboardingDecorationBox(
    title: String,
    subtitle: String? = null,
    subtitleColor: Color = Color.Unspecified,
    error: ErrorMessage? = null,
    progress: OnboardingProgress? = null,
    titleSpacing: Dp = Dimens.medium,
    headerSpacing: Dp = Dimens.medium,
    topPadding: Dp = Dimens.large,
    horizontalPadding: Dp = Dimens.large,
    bottomPadding: Dp = Dimens.large,
    contentPadding: Dp = 0.dp,
    header: @Composable () -> Unit = {},
    bottomContent: @Composable () -> Unit = {},
    bottomDivider: @Composable () -> Unit = {},
    onSendLogsAction: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(start = horizontalPadding, top = topPadding, end = horizontalPadding, bottom = bottomPadding)) {
        header()
        if (progress != null) LinearProgressIndicator(progress = { progress.step.toFloat() / progress.steps }, modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(headerSpacing))
        Text(
            text = title,
            style = AppTheme.typography.headline,
            modifier = Modifier.pointerInput(onSendLogsAction) { detectTapGestures(onLongPress = { onSendLogsAction() }) },
        )
        if (subtitle != null) {
            Spacer(Modifier.height(titleSpacing))
            Text(subtitle, color = subtitleColor, style = AppTheme.typography.body)
        }
        Column(Modifier.weight(1f).padding(top = contentPadding)) { content() }
        bottomDivider()
        bottomContent()
    }
    if (error != null) ErrorMessageDialog(error)
}

/** A step's foot or header as the given steps lay it out: Back, and Next (on while [nextEnabled]). */
@Composable
fun BackNextRow(onBackClick: () -> Unit, onNextClick: () -> Unit, nextEnabled: Boolean) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        TextButton(onClick = onBackClick) { Text(stringResource(R.string.common_back_lbl)) }
        Button(onClick = onNextClick, enabled = nextEnabled) { Text(stringResource(R.string.onboarding_btn_next)) }
    }
}

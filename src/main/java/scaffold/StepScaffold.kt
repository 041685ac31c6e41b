package scaffold

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.theme.AppTheme
import app.theme.Dimens
import uimodel.HeaderStyle

/**
 * An onboarding step's frame as the code steps call it: the title (in [headerStyle]'s style; a long press on it sends
 * the logs), the subtitle, the step's content and its bottom bar at the foot.
 */
@Composable
fun StepScaffold(
    title: String,
    subtitle: String,
    headerStyle: HeaderStyle?,
    bottomBar: @Composable () -> Unit,
    onSendLogsClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(Dimens.large), verticalArrangement = Arrangement.spacedBy(Dimens.medium)) {
        Text(
            text = title,
            style = headerStyle?.textStyle ?: AppTheme.typography.headline,
            modifier = Modifier.pointerInput(onSendLogsClick) { detectTapGestures(onLongPress = { onSendLogsClick() }) },
        )
        Text(subtitle, style = AppTheme.typography.body)
        content()
        Spacer(Modifier.weight(1f))
        bottomBar()
    }
}

package app.ui.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * An onboarding step's frame as the invite step calls it: OnboardingDecorationBox with the step's [bottomBar] at its
 * foot ([showBackButton]: the invite step has no back of its own).
 */
@Composable
fun OnboardingScaffold(
    title: String,
    subtitle: String,
    contentPadding: Dp,
    headerSpacing: Dp,
    bottomBar: @Composable () -> Unit,
    showBackButton: Boolean,
    onSendLogsAction: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) = OnboardingDecorationBox(
    title = title,
    subtitle = subtitle,
    headerSpacing = headerSpacing,
    horizontalPadding = contentPadding,
    bottomContent = bottomBar,
    onSendLogsAction = onSendLogsAction,
    content = content,
)

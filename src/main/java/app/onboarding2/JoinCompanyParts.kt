package app.onboarding2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.ThemeTypography
import ws.loops.common.network.OnboardingEndpoint.OrganizationData

/** Whether the user asked to join the organization and waits for its answer, as the join company step reads it. */
val OrganizationData.isRequestInProcess: Boolean get() = requestInProcess

/** The theme's text styles under the name the join company step reads them by. */
val AppTheme.fonts: ThemeTypography
    @Composable @ReadOnlyComposable get() = textStyles

/**
 * An onboarding step's frame as the join company step calls it: its [title] and [subtitle] over its [content] (scrolled
 * when [scrollable]); the back press runs [onBack].
 */
@Composable
fun OnboardingScreenContent(
    title: String,
    subtitle: String,
    scrollable: Boolean,
    onBack: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    BackHandler(onBack = onBack)
    val scroll = if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier
    Column(
        Modifier.fillMaxSize().then(scroll).padding(Dimens.paddingLarge),
        verticalArrangement = Arrangement.spacedBy(Dimens.paddingMedium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = AppTheme.typography.titleStyle, color = AppTheme.colors.text.primary)
        Text(subtitle, style = AppTheme.typography.defaultTextStyle, color = AppTheme.colors.text.secondary)
        content()
    }
}

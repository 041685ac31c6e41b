/*
 * Renders the create-or-join workspace choices in one of several layouts chosen by an integer
 * variant. The first control is wired to primaryAction and the second to secondaryAction.
 * renderContent is a ColumnScope extension: variant 0 gives two icon rows with a headline and
 * supporting text, and every other variant gives a padded column with an illustration, a title, a
 * description and two buttons. renderBoxContent is a BoxScope extension that pins two onboarding
 * buttons to the bottom centre and ignores the variant. The caller picks whichever extension
 * matches its scope.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.buttons.AppButton
import app.common.ActionRowWithTwoLabels
import app.onboarding.components.OnboardingButton
import app.onboarding.style.OnboardingStyles
import app.theme.AppTheme
import app.theme.ThemeTokens
import ws.loops.app.R

// Variants 0 and 1 render into a column scope, variant 2 renders into a box scope.
class OnboardingDecorationContent(val primaryAction: () -> kotlin.Unit, val secondaryAction: () -> kotlin.Unit, val variant: Int) {

    @Composable
    fun ColumnScope.renderContent() {
        // Only 0 is matched here, so any other variant, including 2, gets the illustrated layout
        // if called through this method.
        when (variant) {
            0 -> {
                // A gap spacer comes before the first row, then a standard spacer between the two
                // rows.
                app.ui5.SpacerSizes.SpacerVerticalGapPadding()
                ActionRowWithTwoLabels(drawableRes = R.drawable.ic_chart, headlineStringRes = R.string.create_a_loop, supportingStringRes = R.string.only_if_you_run_your_own_workspace, onClick = primaryAction)
                app.ui5.SpacerSizes.SpacerVerticalPadding()
                ActionRowWithTwoLabels(drawableRes = R.drawable.ic_briefcase, headlineStringRes = R.string.join_a_workspace, supportingStringRes = R.string.get_to_work, onClick = secondaryAction)
            }
            else -> {
                // The block is wrapped in its own padded Column so the navigation-bar inset
                // applies below the last button.
                Column(modifier = Modifier.padding(ThemeTokens.dp16).navigationBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    app.ui5.SpacerSizes.SpacerVerticalPadding()
                    // With a null content description the image is treated as decorative, so
                    // accessibility services skip it; it stretches to full width.
                    Image(painter = painterResource(R.drawable.workspace_illustration), contentDescription = null, modifier = Modifier.fillMaxWidth())
                    app.ui5.SpacerSizes.SpacerVerticalPadding()
                    Text(text = stringResource(R.string.create_or_join_workspace_q), color = AppTheme.colors.text.primary, textAlign = TextAlign.Center, style = AppTheme.typography.headline)
                    Text(text = stringResource(R.string.pick_workspaces_workspace_desc), modifier = Modifier.padding(top = ThemeTokens.titleSpacing), color = AppTheme.colors.text.primary, textAlign = TextAlign.Center, style = AppTheme.typography.body)
                    app.ui5.SpacerSizes.SpacerVerticalSectionPadding()
                    // The create button is transparent, with brand-coloured text and a border,
                    // which sets it apart from the default-styled join button below.
                    AppButton(modifier = Modifier.fillMaxWidth(), containerColor = Color.Transparent, contentColor = AppTheme.colors.brand.main, borderColor = AppTheme.colors.border.primary, text = stringResource(R.string.create_workspace_desc), isLoading = false, onClick = primaryAction)
                    app.ui5.SpacerSizes.SpacerVerticalPadding()
                    AppButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.join_a_workspace_desc), isLoading = false, onClick = secondaryAction)
                }
            }
        }
    }

    @Composable
    fun BoxScope.renderBoxContent() {
        // The column aligns to the bottom centre of the enclosing Box and adds no padding of its
        // own.
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            OnboardingButton(modifier = OnboardingStyles.buttonModifier, text = stringResource(R.string.onboarding_primary_action), onClick = primaryAction)
            app.ui5.SpacerSizes.SpacerVerticalPadding()
            OnboardingButton(modifier = OnboardingStyles.buttonModifier, text = stringResource(R.string.onboarding_secondary_action), onClick = secondaryAction)
        }
    }

}

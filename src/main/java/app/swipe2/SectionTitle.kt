/*
 * Draws a section header in a padded, full-width, vertically centered row: a 16dp icon tinted with
 * the theme's secondary text color, then a spacer, then the title string in body style with that
 * same color.
 */
package app.swipe2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeTokens2
import app.ui5.SpacerSizes
import app.theme.Dimens.screenHorizontalPadding

// Full-width row with the screen's horizontal padding
val sectionModifier = Modifier
    .fillMaxWidth()
    .padding(horizontal = screenHorizontalPadding)

// Size of the section icon
val iconSizeModifier = Modifier.size(16.dp)

@Composable
fun SectionTitle(titleRes: Int, iconRes: Int) {
    Row(
        modifier = sectionModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconVector = ImageVector.vectorResource(id = iconRes)
        // The icon's accessibility description comes from one fixed resource and not from
        // titleRes, so every section icon is announced the same way.
        val iconDescription = stringResource(id = 2131886474)
        val iconTint = ThemeTokens2.colorScheme.text.secondary

        Icon(
            imageVector = iconVector,
            contentDescription = iconDescription,
            modifier = iconSizeModifier,
            tint = iconTint
        )
        // Separates the icon from the title with the shared spacer composable.
        SpacerSizes.SpacerTopPadding()

        val titleText = stringResource(id = titleRes)
        Text(
            text = titleText,
            style = ThemeTokens2.typography.body.copy(color = ThemeTokens2.colorScheme.text.secondary)
        )
    }
}

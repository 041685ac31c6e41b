package app.ui.loopInfo

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model2.PublicUserProfile
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.ThemeColors
import app.theme.ThemeTypography

// The theme's and the profile's members under the names the personal workspace info reads them by.

/** The profile's picture, when it has one. */
val PublicUserProfile.avatarUrl: String? get() = getProfileImageUrl()

/** A section's header: the screen's start and top spacing. */
val Dimens.sectionHeaderModifier: Modifier get() = Modifier.padding(top = spacingMedium, bottom = spacingSmall)

/** A list row's height. */
val Dimens.listItemHeight: Dp get() = 72.dp

/** A switch's track while off. */
val ThemeColors.trackOff: Color get() = outline.strong

/** The theme's text styles with the small ones. */
val AppTheme.extendedTypography: ThemeTypography @Composable get() = typography

/** The small text under a title. */
fun ThemeTypography.caption(): TextStyle = bodySmall

/** A section's small header. */
val ThemeTypography.eyebrow: TextStyle get() = labelSmall

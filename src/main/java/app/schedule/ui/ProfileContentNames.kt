/*
 * Adds extension names that forward to existing members: profile fields to PublicUserProfile,
 * theme lookups to AppTheme.
 */
package app.schedule.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import app.model2.PublicUserProfile
import app.theme.AppTheme
import app.theme.ThemeColors
import app.theme.ThemeTypography

// The names the contact profile's chat row (ContactProfileScreen.ProfileContent) reads the profile and the theme by.

val PublicUserProfile.profileImageUrl: String? get() = getProfileImageUrl()
/**
 * Returns the profile's id unchanged.
 */
val PublicUserProfile.userId: String get() = id

/**
 * Ignores the MaterialTheme receiver and returns AppTheme's colors; it can only be read during
 * composition.
 */
val MaterialTheme.colors: ThemeColors
    @Composable @ReadOnlyComposable get() = AppTheme.colors
val MaterialTheme.textStyles: ThemeTypography
    @Composable @ReadOnlyComposable get() = AppTheme.typography
/**
 * Maps title onto Material 3's headlineMedium style.
 */
val Typography.title: TextStyle get() = headlineMedium

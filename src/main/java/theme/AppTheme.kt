package theme

/** The app's theme and dimensions under the package that some screens import them from (`app.theme` holds them). */
typealias AppTheme = app.theme.AppTheme
typealias Dimens = app.theme.Dimens

/** The colour of a destructive or warning mark (the theme's status error). */
val AlertColor = androidx.compose.ui.graphics.Color(0xFFFF3B30)
typealias ExtendedTheme = app.theme.ExtendedTheme

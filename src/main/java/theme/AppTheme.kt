package theme

/** The app's theme and dimensions under the package that some screens import them from (`app.theme` holds them). */
typealias AppTheme = app.theme.AppTheme
typealias Dimens = app.theme.Dimens
typealias ExtendedTheme = app.theme.ExtendedTheme

package app.settings.model

/** The theme the user picked, as the settings screen names it: the data store's [app.theme.ThemeMode]. */
typealias UiTheme = app.theme.ThemeMode

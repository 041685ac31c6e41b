package app.ui.theme

/** A top bar's navigation action and its icons, as the new loop screen names them (app.theme's). */
typealias ToolBarAction = app.theme.ToolbarAction

typealias AppIcons = app.theme.AppIcons

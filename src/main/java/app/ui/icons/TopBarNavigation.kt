package app.ui.icons

/** A top bar's navigation icons and its navigation button, as the loop's emoji picker names them. */
typealias NavigationIcon = app.theme.TopBarIcon

typealias TopBarNavigation = app.theme.TopBarButton

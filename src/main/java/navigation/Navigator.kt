package navigation

/** The app's navigation commands (app.navigation2.NavigationManager) under the name the loop info screen sends them by. */
typealias Navigator = app.navigation2.NavigationManager

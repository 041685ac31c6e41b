package app.ui.util

/** The navigation controller that the bottom bar's routes are navigated on. */
typealias NavController = androidx.navigation.NavController

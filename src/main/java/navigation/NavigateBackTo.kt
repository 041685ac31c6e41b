package navigation

import app.navigation2.NavigationManager

/** Returns to route, popping what was opened above it (the bottom bar after the email was replaced). */
fun NavigationManager.navigateBackTo(route: String) = popBackStack(route)

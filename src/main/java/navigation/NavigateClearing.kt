package navigation

import app.nav2.Labeled
import app.navigation2.NavigationManager

/**
 * Navigates to [direction], first popping the back stack up to and including the route [popUpTo] when one is given
 * (the onboarding steps that leave the phone screens behind).
 */
fun NavigationManager.navigateClearing(direction: Labeled, popUpTo: String?) = send { _, navController ->
    navController.navigate(direction.label) {
        if (popUpTo != null) popUpTo(popUpTo) { inclusive = true }
    }
}

package routing

import app.navigation2.NavigationManager

/** Opens route on an emptied back stack, so back leaves the app instead of returning to the steps before it. */
fun NavigationManager.navigateAndClearStack(route: String) = send { _, navController ->
    navController.navigate(route) {
        popUpTo(navController.graph.id) { inclusive = true }
    }
}

/*
 * Navigates to direction's label, optionally popping up to resultKey. It then marks the new top
 * entry's saved state and runs onDone.
 */
package app.navigation2

import app.nav2.Labeled
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

class NavigateWithResult(
    val direction: Labeled,
    val resultKey: String?,
    val hasResult: Boolean,
    val onDone: (() -> Unit)?
) : (CoroutineScope, NavController) -> Unit {

    override fun invoke(
        scope: CoroutineScope,
        navController: NavController
    ) {
        // Pops up to the route given as resultKey (inclusive when hasResult), as NavigationLambda's case 0 does.
        navController.navigate(direction.label) {
            if (resultKey != null) popUpTo(resultKey) { inclusive = hasResult }
        }

        // This runs after navigate, so the flag lands on the newly opened entry rather than the
        // one being left.
        if (resultKey != null && hasResult) {
            navController.currentBackStackEntry
                ?.savedStateHandle
                ?.set("savedState", true)
        }

        onDone?.invoke()
    }
}

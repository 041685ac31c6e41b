package app.navigation2

import app.nav2.Labeled
import app.extensions.navigateTo
import app.navigation.NavController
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
        navController.navigateTo(direction, NavigationLambda(resultKey, 0, hasResult))

        // Written on whichever entry is current after navigating, and only when a result key is
        // given and a result is expected.
        if (resultKey != null && hasResult) {
            navController.currentEntry()
                ?.savedStateHandle()
                ?.set("savedState", true)
        }

        onDone?.invoke()
    }
}

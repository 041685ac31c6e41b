/*
 * Finds the saved-state flow for key on the current back stack entry, or on route's entry when
 * route is given. It then collects that flow on the default dispatcher through
 * CollectFlowCoroutine, so collector receives each value. A failed lookup is logged and becomes a
 * null flow, which ends collection at once.
 */
package app.navigation2

import logging2.AppLogger
import androidx.navigation.NavController
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class CollectValueCoroutine(
    val manager: NavigationManager,
    val route: String?,
    val navController: NavController,
    val key: String,
    val defaultValue: Serializable?,
    val collector: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = try {
            if (route == null) {
                navController.currentBackStackEntry?.savedStateHandle?.getStateFlow(key, defaultValue)
            } else {
                // getBackStackEntry throws when route is not on the back stack; the catch below
                // turns that into a logged null.
                navController.getBackStackEntry(route).savedStateHandle.getStateFlow(key, defaultValue)
            }
        } catch (e: Throwable) {
            val routeValue = route
            AppLogger.errorWithThrowable(
                "Error while collecting value for key: ${key} on current route: $routeValue",
                e
            )
            null
        }

        withContext(
            manager.dispatcherProvider.default,
            CollectFlowCoroutine(navFlow = flow, mapper = collector)
        )
    }
}

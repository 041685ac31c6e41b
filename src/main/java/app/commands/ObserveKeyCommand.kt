package app.commands

import androidx.navigation.NavController
import app.navigation2.CollectValueCoroutine
import app.navigation2.NavigationManager
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * NavigationManager.observeKey's command: collects the value kept under key in the saved state of the route's back
 * stack entry (the current entry when route is null) in the caller's scope. kind 1 is the only kind sent.
 */
class ObserveKeyCommand(
    val manager: NavigationManager,
    val key: String,
    val scope: CoroutineScope,
    val route: String?,
    val defaultValue: Serializable?,
    val onValueUpdate: (Any?) -> Unit,
    val kind: Int
) : (CoroutineScope, NavController) -> Unit {

    override fun invoke(navScope: CoroutineScope, navController: NavController) {
        val collect = CollectValueCoroutine(manager, route, navController, key, defaultValue, onValueUpdate)
        scope.launch { collect(this) }
    }
}

package app.actions

import androidx.navigation.NavController
import app.nav2.Labeled
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope

/**
 * NavigationManager's commands by kind: 2 keeps value under the key captured in the previous entry's saved state
 * (a result for the screen below, which observeKey reads); 3 navigates to the captured direction, then runs block.
 */
class NavigationAction(
    val kind: Int,
    val captured: Any,
    val arg: Any?
) : (CoroutineScope, NavController) -> Unit {

    override fun invoke(scope: CoroutineScope, navController: NavController) {
        when (kind) {
            2 -> navController.previousBackStackEntry?.savedStateHandle?.set(captured as String, arg as Serializable?)
            3 -> {
                navController.navigate((captured as Labeled).label)
                @Suppress("UNCHECKED_CAST")
                (arg as (() -> Unit)?)?.invoke()
            }
            else -> throw AssertionError(kind)
        }
    }
}

package actions

import androidx.navigation.NavController
import androidx.navigation.compose.DialogNavigator
import kotlinx.coroutines.CoroutineScope

/**
 * Pops every dialog destination on top of the back stack, so that the next screen is not covered by one.
 */
class DismissDialogsAction : (CoroutineScope, NavController) -> Unit {

    override fun invoke(scope: CoroutineScope, navController: NavController) {
        while (navController.currentBackStackEntry?.destination is DialogNavigator.Destination) {
            if (!navController.popBackStack()) break
        }
    }
}

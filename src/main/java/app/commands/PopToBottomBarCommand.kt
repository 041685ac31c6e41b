package app.commands

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/**
 * Returns to the bottom bar screen (NavigationEventHandler's case 0, which NavigationManager sends; that class is left
 * out of the build with the screens its other cases serve): pops back to "bottom_bar_screen" unless it is current,
 * keeping it, then runs onDone.
 */
class PopToBottomBarCommand(val onDone: (() -> Unit)?) : (CoroutineScope, NavController) -> Unit {

    override fun invoke(scope: CoroutineScope, navController: NavController) {
        if (navController.currentBackStackEntry?.destination?.route != "bottom_bar_screen") {
            navController.popBackStack("bottom_bar_screen", false)
        }
        onDone?.invoke()
    }
}

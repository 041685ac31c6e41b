/*
 * Configures a NavOptionsBuilder in one of two ways chosen by caseIndex. Case 0 pops everything up
 * to and including the start destination. Any other index clears the back stack and restores saved
 * state.
 */
package app.navigation2

import app.navigation.NavController
import app.navigation.NavOptionsBuilder

class PopUpNavigation(
    val navController: NavController,
    val caseIndex: Int
) : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder): Unit = when (caseIndex) {
        // Case 0
        0 -> with(builder) {
            launchSingleTop = true
            popUpTo(navController.graph().startDestinationId) {
                inclusive = true
            }
        }

        // Case 1 (the else branch)
        else -> with(builder) {
            navController.clearBackStack()
            restoreState = true
            launchSingleTop = true
        }
    }
}

package navigation

import androidx.navigation.NavController

/** A screen's navigator as the libraries screen takes it from its destination: back leaves the screen. */
class AppNavigator(private val navController: NavController) {
    fun navigateBack() {
        navController.popBackStack()
    }
}

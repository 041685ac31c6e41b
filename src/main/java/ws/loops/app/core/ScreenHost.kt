package ws.loops.app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.navigation.NavGraphs
import app.theme.LoopsNavHost
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * LoopsActivity's content until HomeScreen joins the build (its dialogs, banner and theme are not
 * written yet): the screens of the navigation graph, as HomeContent hosts them, and over them the
 * loading overlay while the program is busy, that is while no screen of the build shows the start
 * destination the view model chose.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
internal fun LoopsActivity.ScreenHost() {
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val navController = rememberNavController(bottomSheetNavigator)
    val destination = viewModel.currentDestination.collectAsState()
    val navigationEvents = remember { viewModel.navigator.commands.receiveAsFlow() }
    val isBusy = remember { derivedStateOf { destination.value?.route !in NavGraphs.root.destinationsByRoute } }
    Box(Modifier.fillMaxSize()) {
        ModalBottomSheetLayout(bottomSheetNavigator) {
            LoopsNavHost(this@ScreenHost, destination, navController, navigationEvents)
        }
        if (isBusy.value) {
            ProgressOverlay()
        }
    }
}

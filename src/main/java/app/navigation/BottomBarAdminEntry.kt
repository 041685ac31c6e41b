package app.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.receiveAsFlow
import ws.loops.app.viewModel.BottomBarViewModel

/**
 * The bottom bar's admin entry (its admin tab, beside the home, library and settings entries): shown only while the
 * signed-in user is one of the workspace's admins, as BottomBarViewModel's admin check finds (profileVisibleState). A tap opens
 * the admin tab through NavigationManager.navigate, which sends it on its results channel (navigatorState): the bar
 * runs those commands on its tabs' controller while it is shown.
 */
@Composable
fun BottomBarAdminEntry(tabs: NavHostController, viewModel: BottomBarViewModel = hiltViewModel()) {
    LaunchedEffect(viewModel, tabs) {
        viewModel.navigatorState.receiveAsFlow().collect { command -> command(this, tabs) }
    }
    val isAdmin by viewModel.profileVisibleState.collectAsState()
    if (isAdmin) {
        Text("Admin", Modifier.fillMaxWidth().clickable { viewModel.navigator.navigate(AdminScreenDestination) }.padding(16.dp))
    }
}

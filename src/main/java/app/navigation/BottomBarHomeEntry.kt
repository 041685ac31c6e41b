package app.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.coroutines.bottomBarComponentObserver
import kotlinx.coroutines.launch
import ws.loops.app.R
import ws.loops.app.viewModel.BottomBarViewModel
import ws.loops.app.viewModel.HomeViewModel

/**
 * The bottom bar's home tab (NavigationTabs.bottomBar's start, HomeScreen), with the unread messages of the home list
 * (its view model's unreadCountFlow). Another tab shown, it goes back to the home tab; the home tab shown, it tells the
 * home list so (bottomBarComponentObserver: the list goes back to the chats, scrolled to the top).
 */
@Composable
fun BottomBarHomeEntry(tabs: NavHostController, viewModel: BottomBarViewModel = hiltViewModel()) {
    val current by tabs.currentBackStackEntryAsState()
    val home = remember(current) { runCatching { tabs.getBackStackEntry(HomeScreen.routePattern) }.getOrNull() }
    val unread = home?.let { hiltViewModel<HomeViewModel>(it).unreadCountFlow.collectAsState().value as? Int } ?: 0
    val scope = rememberCoroutineScope()
    Text(
        stringResource(R.string.home) + if (unread > 0) " $unread" else "",
        Modifier.fillMaxWidth().clickable {
            if (current?.destination?.route == HomeScreen.routePattern) scope.launch { bottomBarComponentObserver(viewModel) }
            else tabs.navigate(HomeScreen.routePattern) { popUpTo(HomeScreen.routePattern); launchSingleTop = true }
        }.padding(16.dp),
    )
}

/*
 * Draws the bottom bar's library entry as a full-width text row. A tap navigates the tab
 * controller it is given to the library route.
 */
package app.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ws.loops.app.R

/** The bottom bar's library tab (NavigationTabs.bottomBar): opens the library in the bar's tabs, once. */
@Composable
fun BottomBarLibraryEntry(tabs: NavHostController) {
    // launchSingleTop keeps repeated taps from stacking another library entry while the library is
    // already on top of the tabs' back stack.
    Text(
        stringResource(R.string.library),
        Modifier.fillMaxWidth().clickable { tabs.navigate(LibraryScreenDestination.route) { launchSingleTop = true } }.padding(16.dp),
    )
}

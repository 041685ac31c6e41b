package app.navigation.scope

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.spec.DestinationSpec

/** What an ArgsFactory destination's content is rendered in: the destination, the host's controller and its entry. */
class NavEntryScope(
    val destination: DestinationSpec,
    val navController: NavHostController,
    val navBackStackEntry: NavBackStackEntry,
)

package app.navigation.scope

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.spec.DestinationSpec

/** What an ArgsFactory destination's content is rendered in: the destination, the host's controller and its entry. */
open class NavEntryScope(
    val destination: DestinationSpec,
    val navController: NavHostController,
    val navBackStackEntry: NavBackStackEntry,
) {
    /** The host's controller, as the third destination form's content names it. */
    val navigator: NavHostController get() = navController

    /** The entry, as the sheets' destinations name it. */
    val backStackEntry: NavBackStackEntry get() = navBackStackEntry
}

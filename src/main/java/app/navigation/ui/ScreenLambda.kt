/*
 * Holds every argument of a route-based navigation-host call so that the host composable can be
 * run again later with just a composer and a flag value.
 */
package app.navigation.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.functional.Modifier2
import app.ui.util.ComposeHelpers

/** Re-invokes the route-based host composable with updated change flags. */
internal class ScreenLambda(
    val destination: NavHostController,
    val route: String,
    val modifier: Modifier,
    val alignment: Alignment,
    val label: String?,
    val onSelect: Function1<Any, Unit>,
    val onLongPress: Function1<Any, Unit>,
    val onRetry: Function1<Any, Unit>,
    val onEnter: Function1<Any, Unit>,
    val onExit: Function1<Any, Unit>,
    val changed: Int,
    val changedBits: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is set on the stored flags before they pass through updateChangedFlags; the
        // incoming p2 is not used, and changedBits goes through as stored.
        val s = ComposeHelpers.updateChangedFlags(this.changed or 1)
        Modifier2.NavHostWithRoute(this.destination, this.route, this.modifier, this.alignment, this.label, this.onSelect, this.onLongPress, this.onRetry, this.onEnter, this.onExit, p1, s, this.changedBits)
    }
}

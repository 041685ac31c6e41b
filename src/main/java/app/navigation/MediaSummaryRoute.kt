/*
 * Declares the argument-free media summary destination: its label is the bare route, restoreArgs
 * returns Unit and navArguments is empty. render shows MediaSummaryScreen with two String result
 * recipients, one fed by SearchPersonDestination as initiallySelectedContacts and one fed by
 * LoopSelectionScreenDestination as initiallySelectedGroups.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.media.MediaSummaryScreen
import app.nav2.DestinationTransition
import app.navigation.results.rememberResultRecipient
import app.navigation.scope.NavEntryScope
import app.theme.FadeTransitionProvider

object MediaSummaryRoute : DirectionFactory {

    override val route = "media_summary_screen"

    override fun getLabel() = route

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationTransition = FadeTransitionProvider

    /**
     * There are no arguments to read, so the bundle is ignored, even when it is null.
     */
    override fun restoreArgs(bundle: Bundle?) = Unit

    override val navArguments = emptyList<NamedNavArgument>()

    @Composable
    override fun NavEntryScope.render() {
        MediaSummaryScreen(
            initiallySelectedContacts = rememberResultRecipient(
                navBackStackEntry, SearchPersonDestination::class.java, String::class.java
            ),
            initiallySelectedGroups = rememberResultRecipient(
                navBackStackEntry, LoopSelectionScreenDestination::class.java, String::class.java
            )
        )
    }
}

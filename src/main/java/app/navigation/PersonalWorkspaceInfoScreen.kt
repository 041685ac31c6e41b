/*
 * Registers the personal workspace info screen with one required path argument, channelId. It uses
 * the EntryDestination names route, options, labelResolver, arguments and readArguments, and that
 * interface's defaults pass them on as baseRoute, deepLinks, navType, args and restoreState.
 * routePattern has no such alias, so it is overridden directly.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.DestinationTransition
import app.nav2.Labeled
import app.navigation.args.ChannelIdArgs2
import app.navigation.scope.NavEntryScope
import app.theme.FadeTransitionProvider
import app.ui.loopInfo.PersonalWorkspaceInfo
import routing.Channel
import serialization.NavArgs

/** The personal workspace's info (personal_workspace_info_screen/{channelId}), as a self-chat's title opens it. */
object PersonalWorkspaceInfoScreen : Factory, EntryDestination<ChannelIdArgs2> {
    override val routePattern: String = "personal_workspace_info_screen/{channelId}"

    override val route: String = "personal_workspace_info_screen"

    override val options: List<AnyNavOption> = emptyList()

    override val labelResolver: DestinationTransition get() = FadeTransitionProvider

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("channelId") { type = NavType.StringType })

    @Composable
    override fun NavEntryScope.render() {
        PersonalWorkspaceInfo()
    }

    /**
     * channelId is declared as a non-null string, so a null bundle or a missing value throws here
     * rather than producing empty arguments.
     */
    override fun readArguments(bundle: Bundle?): ChannelIdArgs2 =
        ChannelIdArgs2(bundle?.getString("channelId") ?: throw RuntimeException("'channelId' argument is mandatory, but was not present!"))

    /**
     * The id goes through NavArgs.encode and then fills the single path segment after route, which
     * is the shape routePattern matches.
     */
    fun createRoute(channelId: String): Labeled = Channel.toDirection("$route/${NavArgs.encode(channelId)}")
}

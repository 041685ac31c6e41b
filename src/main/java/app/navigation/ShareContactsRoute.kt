package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.DestinationTransition
import app.navigation.args.ChannelIdArgs
import app.navigation.scope.NavEntryScope
import app.selsaDex.ShareContactsScreen
import app.theme.FadeTransitionProvider

/**
 * The share-contacts screen, opened by the chat's attachment menu (ChatViewModel: `share_contacts_screen/{channelId}`):
 * ShareContactsDestination's route and argument in the built destination form (the given object is of the compiled form).
 */
object ShareContactsRoute : ArgsFactory<ChannelIdArgs> {

    override val route: String = "share_contacts_screen"

    override fun getLabel() = "$route/{channelId}"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationTransition = FadeTransitionProvider

    override val navArguments = listOf(navArgument("channelId") { type = NavType.StringType })

    override fun restoreArgs(bundle: Bundle?): ChannelIdArgs = ChannelIdArgs(
        channelId = bundle?.let { NavType.StringType[it, "channelId"] }
            ?: throw RuntimeException("'channelId' argument is mandatory, but was not present!")
    )

    @Composable
    override fun NavEntryScope.render() {
        ShareContactsScreen()
    }
}

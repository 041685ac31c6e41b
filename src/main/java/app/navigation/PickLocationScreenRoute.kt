/*
 * Registers the location picker in the ArgsFactory form. route is the bare base, and getLabel
 * supplies the pattern with the channelId placeholder. restoreArgs turns the entry's bundle into
 * ChannelIdOnlyArgs before PickLocationContent renders.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.location2.PickLocationContent
import app.nav2.DestinationTransition
import app.navigation.args.ChannelIdOnlyArgs
import app.navigation.scope.NavEntryScope
import app.navigation.types.NavArgsTypes
import app.theme.FadeTransitionProvider

/** The location picker, opened by the chat's attachment menu (ChatViewModel: `pick_location_screen/{channelId}`). */
object PickLocationScreenRoute : ArgsFactory<ChannelIdOnlyArgs> {

    override val route: String = "pick_location_screen"

    override fun getLabel() = "$route/{channelId}"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationTransition = FadeTransitionProvider

    override val navArguments = listOf(
        navArgument("channelId") { type = NavArgsTypes.NullableStringType }
    )

    /**
     * channelId is declared with a nullable type, but restoring still requires it. A null bundle
     * or an absent value throws RuntimeException, while a stored "c1" gives
     * ChannelIdOnlyArgs("c1").
     */
    override fun restoreArgs(bundle: Bundle?): ChannelIdOnlyArgs = ChannelIdOnlyArgs(
        channelId = bundle?.let { NavType.StringType[it, "channelId"] }
            ?: throw RuntimeException("'channelId' argument is mandatory, but was not present!")
    )

    @Composable
    override fun NavEntryScope.render() {
        PickLocationContent()
    }
}

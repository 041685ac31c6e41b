package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.DestinationTransition
import app.nav2.Labeled
import app.navigation.args.ForwardArgs
import app.navigation.scope.NavEntryScope
import app.selsaDex.SelsaDexConfirmationContent
import app.theme.FadeTransitionProvider
import routing.NavCommands
import serialization.NavArgs

/**
 * The share-contacts confirmation (`share_contacts_confirmation_screen/{channelIds}?selectedContactIds=…`): the given
 * SelsaDexConfirmationScreen's route, arguments and buildRoute in the built destination form (the given object names
 * nav types and a scope that no file declares). Its string lists travel as NavArgs writes them, [a%2Cb].
 */
object SelsaDexConfirmationRoute : ArgsFactory<ForwardArgs> {

    override val route: String = "share_contacts_confirmation_screen"

    override fun getLabel() = "$route/{channelIds}?selectedContactIds={selectedContactIds}&itemsToShare={itemsToShare}&popToChannel={popToChannel}"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationTransition = FadeTransitionProvider

    override val navArguments = listOf(
        navArgument("channelIds") { type = StringListType },
        navArgument("selectedContactIds") { type = StringListType; defaultValue = arrayListOf<String>() },
        navArgument("itemsToShare") { type = StringListType; defaultValue = arrayListOf<String>() },
        navArgument("popToChannel") { type = NavType.BoolType; defaultValue = true },
    )

    /** The route with every argument filled in (SelsaDexConfirmationScreen.buildRoute). */
    fun buildRoute(
        channelIds: ArrayList<String>,
        selectedContactIds: ArrayList<String> = arrayListOf(),
        itemsToShare: ArrayList<String> = arrayListOf(),
        popToChannel: Boolean = true,
    ): Labeled = NavCommands.fromRoute(
        "$route/${NavArgs.encode(channelIds)}?selectedContactIds=${NavArgs.encode(selectedContactIds)}" +
            "&itemsToShare=${NavArgs.encode(itemsToShare)}&popToChannel=$popToChannel"
    )

    @Suppress("UNCHECKED_CAST")
    override fun restoreArgs(bundle: Bundle?): ForwardArgs = ForwardArgs(
        channelIds = bundle?.getStringArrayList("channelIds")
            ?: throw RuntimeException("'channelIds' argument is mandatory, but was not present!"),
        selectedContactIds = bundle.getStringArrayList("selectedContactIds") ?: arrayListOf(),
        itemsToShare = bundle.getStringArrayList("itemsToShare") ?: arrayListOf(),
        popToChannel = bundle.getBoolean("popToChannel", true),
    )

    @Composable
    override fun NavEntryScope.render() {
        SelsaDexConfirmationContent()
    }

    private object StringListType : NavType<ArrayList<String>>(false) {
        override fun get(bundle: Bundle, key: String) = bundle.getStringArrayList(key)
        override fun put(bundle: Bundle, key: String, value: ArrayList<String>) = bundle.putStringArrayList(key, value)
        override fun parseValue(value: String): ArrayList<String> =
            Uri.decode(value).removePrefix("[").removeSuffix("]").split("%2C").filter { it.isNotEmpty() }.toCollection(ArrayList())
    }
}

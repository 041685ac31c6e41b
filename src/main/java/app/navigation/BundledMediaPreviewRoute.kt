/*
 * Registers the bundled media preview screen with the navigation graph. The route pattern has
 * three path segments and an optional initialPosition query, and each argument gets a declared
 * type. The screen uses a fade transition. restoreArgs rebuilds BundledMediaPreviewScreenArguments
 * from the entry's Bundle. render shows BundledMediaPreview with a result navigator typed to
 * BundledMediaPreviewResult, so the screen can send that result back to the entry that opened it.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.di.holders.StoreFactoryHolder
import app.gesture.BundledMediaPreviewResult
import app.nav2.DestinationTransition
import app.navigation.args.BundledMediaPreviewScreenArguments
import app.navigation.results.rememberResultNavigator
import app.navigation.scope.NavEntryScope
import app.navigation.types.NavArgsTypes
import app.theme.FadeTransitionProvider
import app.ui6.BundledMediaPreview

object BundledMediaPreviewRoute : ArgsFactory<BundledMediaPreviewScreenArguments> {

    override val route: String = "bundled_media_message_preview_screen"

    /**
     * senderId, itemsToShare and channelId are positional path segments, so all three must be
     * present for a route to match; only initialPosition, as a query parameter, can be left out.
     */
    private val ROUTE_PATTERN =
        "$route/{senderId}/{itemsToShare}/{channelId}?initialPosition={initialPosition}"

    override val navArguments = listOf(
        navArgument("senderId") { type = NavArgsTypes.NullableStringType },
        navArgument("itemsToShare") { type = NavArgsTypes.stringArrayNullableListType },
        navArgument("initialPosition") {
            type = NavArgsTypes.NullableIntegerType
            // With this default of 0, a route that omits initialPosition still puts an Int in the
            // bundle, which restoreArgs needs because it throws when that key does not read back
            // as an Int.
            defaultValue = 0
        },
        navArgument("channelId") { type = NavArgsTypes.NullableStringType },
    )

    override val label = ROUTE_PATTERN

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationTransition = FadeTransitionProvider

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun restoreArgs(bundle: Bundle?): BundledMediaPreviewScreenArguments {
        // A null bundle makes the first field throw, so partial arguments are never returned; each
        // field fails with its own message naming the missing key.
        return BundledMediaPreviewScreenArguments(
            senderId = bundle?.let { NavType.StringType[it, "senderId"] }
                ?: throw RuntimeException("'senderId' argument is mandatory, but was not present!"),
            itemsToShare = StoreFactoryHolder.safeGet("itemsToShare", bundle) as ArrayList<String>?
                ?: throw RuntimeException("'itemsToShare' argument is mandatory, but was not present!"),
            initialPosition = bundle?.get("initialPosition") as? Int
                ?: throw RuntimeException("'initialPosition' argument is not mandatory and not nullable but was not present!"),
            channelId = bundle?.let { NavType.StringType[it, "channelId"] }
                ?: throw RuntimeException("'channelId' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun NavEntryScope.render() {
        BundledMediaPreview(
            resultProvider = rememberResultNavigator(
                destination, BundledMediaPreviewResult::class.java, navController, navBackStackEntry
            )
        )
    }
}

/*
 * Describes the share-contacts confirmation destination. buildRoute encodes the channel ids, the
 * selected contact ids, the items to share and the pop flag into a route that follows
 * ROUTE_PATTERN. restoreState reads the same four names from the entry's bundle into ForwardArgs.
 * Each name appears in the pattern, in buildRoute, in routes and in restoreState, so renaming one
 * means changing all four.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.di.holders.ItemsToShareHolder
import app.navargs.ComposableSlider
import androidx.navigation.NamedNavArgument
import app.navigation.args.ForwardArgs
import app.navigation.scope.NavEntryScope
import app.navtypes.BoolNavType
import app.navtypes.lists.StringListNavType
import app.routing.RouteFactory
import app.theme.FadeTransitionProvider
import app.nav2.DestinationTransition
import app.transitions.Direction
import java.util.ArrayList

object ShareContactsConfirmationScreen : RoutesDestination {
    /**
     * channelIds is the only path argument. The three query arguments get their defaults from
     * buildRoute.
     */
    const val ROUTE_PATTERN = "share_contacts_confirmation_screen/{channelIds}?selectedContactIds={selectedContactIds}&itemsToShare={itemsToShare}&popToChannel={popToChannel}"

    val TRANSITION_SPEC = FadeTransitionProvider.instance

    /**
     * Builds the full route with every argument filled in. For example,
     * buildRoute(arrayListOf("a")) sends empty selectedContactIds and itemsToShare lists and
     * popToChannel=true.
     */
    fun buildRoute(
        channelIds: ArrayList<String>,
        selectedContactIds: ArrayList<String> = arrayListOf(),
        itemsToShare: ArrayList<String> = arrayListOf(),
        popToChannel: Boolean = true
    ): Direction {
        // Both id lists go through StringListNavType. restoreState reads them back with
        // getStringArrayList, so that is the form they must take in the bundle.
        val encodedChannelIds = StringListNavType.instance.serializeValue(channelIds)
        val encodedSelectedContactIds = StringListNavType.instance.serializeValue(selectedContactIds)
        // itemsToShare is encoded with its own nav type, and restoreState reads it back with that
        // same type.
        val encodedItemsToShare = ItemsToShareHolder.navType.serializeValue(itemsToShare)
        // The Boolean is written as the text true or false.
        val encodedPopToChannel = popToChannel.toString() ?: "%02null%03"

        // This literal text must match ROUTE_PATTERN's path segment and query keys. RouteFactory
        // turns the filled-in string into the Direction that callers navigate with.
        return RouteFactory.toDirection("share_contacts_confirmation_screen/$encodedChannelIds?selectedContactIds=$encodedSelectedContactIds&itemsToShare=$encodedItemsToShare&popToChannel=$encodedPopToChannel")
    }

    /**
     * There is one entry per placeholder in ROUTE_PATTERN, under the same names that restoreState
     * reads.
     */
    override val routes: List<NamedNavArgument> = listOf(
        ComposableSlider.namedArgument("channelIds", ArgumentProviderLambda(26)),
        ComposableSlider.namedArgument("selectedContactIds", ArgumentProviderLambda(27)),
        ComposableSlider.namedArgument("itemsToShare", ArgumentProviderLambda(28)),
        ComposableSlider.namedArgument("popToChannel", ArgumentProviderLambda(29))
    )


    /**
     * The label is the whole pattern, placeholders included, not baseRoute.
     */
    override fun getLabel(): String = ROUTE_PATTERN

    /**
     * This must equal the pattern's first path segment and the prefix that buildRoute writes.
     */
    override val baseRoute: String = "share_contacts_confirmation_screen"

    override val deepLinks: List<Nothing> = emptyList()

    /**
     * This is the same fade provider as TRANSITION_SPEC.
     */
    override val navigator: DestinationTransition = TRANSITION_SPEC

    @Suppress("UNCHECKED_CAST")
    override fun restoreState(bundle: Bundle?): Any {
        // Arguments are checked in declaration order, so a null bundle fails on channelIds first.
        // Any absent argument throws here instead of taking the buildRoute default.
        return ForwardArgs(
            channelIds = bundle?.getStringArrayList("channelIds")
                ?: throw RuntimeException("'channelIds' argument is mandatory, but was not present!"),
            selectedContactIds = bundle?.getStringArrayList("selectedContactIds")
                ?: throw RuntimeException("'selectedContactIds' argument is not mandatory and not nullable but was not present!"),
            itemsToShare = ItemsToShareHolder.navType.readFromBundle(
                "itemsToShare",
                bundle
            )
                ?: throw RuntimeException("'itemsToShare' argument is not mandatory and not nullable but was not present!"),
            popToChannel = BoolNavType.instance.readFromBundle(
                "popToChannel",
                bundle
            ) ?: throw RuntimeException("'popToChannel' argument is not mandatory and not nullable but was not present!")
        )
    }

    @Composable
    override fun render(scope: NavEntryScope) {
        // The parsed ForwardArgs are not read here.
        com.bumptech.glide.d_2.B()
    }
}

/*
 * Declares a destination that shows reactions info for a channel's messages, with a channel id and
 * a list of message ids as path arguments. buildRoute writes both into a route shaped like
 * fullRoute. argsFrom reads them from a Bundle and fromSavedStateHandle reads them from a
 * SavedStateHandle. Both readers use the keys channelId and messageIds and throw when either one
 * is absent.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.NavDirectionImpl
import app.encoding.IdentityMapper
import app.nav2.DestinationTransition
import app.nav2.RouteDirection
import app.nav2.TransitionType
import app.navigation.args.MessageReactionsInfoArguments
import app.scope.NavEntryScope
import app.sheet.ReactionsUi
import app.text.RouteEncoder

object MessageReactionsInfoSheetDestination : Factory {
    override val route: String = "message_reactions_info_bottom_sheet"
    override val fullRoute: String = "message_reactions_info_bottom_sheet/{channelId}/{messageIds}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("channelId", NavArgumentConfig(12)),
            navArgument("messageIds", NavArgumentConfig(13)),
        )
    override val options: List<NavArgument> = emptyList()
    override val navigator: DestinationTransition = TransitionType.FOURTH

    @Composable override fun NavEntryScope.render() { ReactionsUi.MessageReactionsInfo() }

    override fun argsFrom(bundle: Bundle?): MessageReactionsInfoArguments {
        // The bundle?.let turns a null bundle into null, so it ends in the same exception as a
        // missing key.
        val channelId = bundle?.let { NavType.StringType[it, "channelId"] } ?: throw RuntimeException("'channelId' argument is mandatory, but was not present!")
        val messageIds: ArrayList<String> = bundle?.getStringArrayList("messageIds") ?: throw RuntimeException("'messageIds' argument is mandatory, but was not present!")
        return MessageReactionsInfoArguments(channelId = channelId, messageIds = messageIds)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MessageReactionsInfoArguments {
        val channelId = savedStateHandle.get<String?>("channelId") ?: throw RuntimeException("'channelId' argument is mandatory, but was not present!")
        // Only a missing or null value throws here; an empty list is accepted as it is.
        val messageIds: ArrayList<String> = savedStateHandle["messageIds"] ?: throw RuntimeException( "'messageIds' argument is mandatory, but was not present!")
        return MessageReactionsInfoArguments(channelId = channelId, messageIds = messageIds)
    }

    fun buildRoute(channelId: String, messageIds: ArrayList<String>): RouteDirection {
        // A value equal to its own placeholder or an empty value is wrapped in marker characters
        val encodedChannelId = when {
            // A channel id that is literally {channelId} gets a fixed marker prefix before
            // encoding, so the placeholder text is not left on its own as the segment.
            channelId == "{channelId}" -> "%02def%03" + RouteEncoder.encode(channelId)
            // An empty id becomes a fixed marker pair, so the segment between the two slashes is
            // not left empty.
            channelId.isEmpty() -> "%02%03"
            else -> RouteEncoder.encode(channelId)
        }
        // For example, ids m1 and m2 are joined to [m1%2Cm2], and that whole text is then encoded
        // as one path segment. An empty list gives [].
        val encodedMessageIds = RouteEncoder.encode("[" + messageIds.joinToString(separator = "%2C", transform = IdentityMapper) + "]")
        return NavDirectionImpl.forFormat("$route/$encodedChannelId/$encodedMessageIds")
    }
}

/*
 * Defines the add-participants destination, which needs a channel id in the path and an addAdmins
 * flag in the query. buildRoute turns the two values into a route that matches routePattern, and
 * the argument list declares their types. readArguments turns the received bundle back into
 * AddParticipantsArguments and fails when either value is missing. render shows
 * AddParticipantsScreen with a result recipient for MessageStatus2 results.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.args.AddParticipantsArguments
import encoding.RouteEncoder
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import app.nav2.TransitionType
import navtypes.BoolNavType
import app.ui.screens3.AddParticipantsScreen
import routing.Channel
import scope.NavEntryScope
import app.theme.NavArgumentFactory

public object AddParticipantsScreenDestination : Factory<AddParticipantsArguments> {
    public override val routePattern: String = "add_participants_screen" + "/{channelId}?addAdmins={addAdmins}"

    public override val route: String = "add_participants_screen"

    public override val options: List<AnyNavOption> = emptyList()

    public override val labelResolver: DestinationTransition
        get() = TransitionType.DEFAULT

    public override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("channelId") { type = NavType.StringType },
              navArgument("addAdmins") { type = BoolNavType })

    @Composable
    public override fun NavEntryScope.render() {
        // Boolean::class.javaObjectType is the boxed java.lang.Boolean class, not the primitive
        // boolean.
        AddParticipantsScreen(
              resultRecipient = NavArgumentFactory.resultRecipient(this, MessageStatus2::class.java, Boolean::class.javaObjectType))
    }

    public override fun readArguments(bundle: Bundle?): AddParticipantsArguments {
        val channelId: String?
        if (bundle != null) {
            // A null bundle leaves channelId null, so the check below throws.
            channelId = NavType.StringType[bundle, "channelId"]
        } else {
            channelId = null
        }

        if (channelId == null) {
            throw RuntimeException("'channelId' argument is mandatory, but was not present!")
        }

        var addAdmins: Boolean? = null
        if (bundle != null) {
            // A value that is not a Boolean, or no value at all, is ignored and leads to the
            // exception below.
            val value = bundle.get("addAdmins")
            if (value is Boolean) {
                addAdmins = value
            }
        }

        if (addAdmins != null) return AddParticipantsArguments(channelId, addAdmins)
        throw RuntimeException("'addAdmins' argument is not mandatory and not nullable but was not present!")
    }

    /**
     * Example: buildRoute("", true) gives "add_participants_screen/%02%03?addAdmins=true", while a
     * channel id of "abc" is passed through RouteEncoder.encode instead.
     */
    public fun buildRoute(channelId: String, addAdmins: Boolean): NavDirectionImpl {
        val path = buildString {
            append("add_participants_screen/")
            // Markers keep a literal placeholder and an empty value apart from ordinary values.
            append(
                  if ("{channelId}" == channelId) "%02def%03" + RouteEncoder.encode(channelId)
                  else if (channelId.isEmpty()) "%02%03"
                  else RouteEncoder.encode(channelId))
            append("?addAdmins=")
            append(addAdmins)
        }

        return Channel.toDirection(path)
    }
}

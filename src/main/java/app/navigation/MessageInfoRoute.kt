/*
 * Declares the message info destination, keyed by a single messageId path segment. createRoute
 * encodes the id, and restoreArgs reads it back from the Bundle, throwing if it is absent or the
 * bundle is null. render shows MessageInfoScreen with a Boolean result navigator for the caller.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.DestinationTransition
import app.nav2.Labeled
import app.navigation.args.MessageIdArgs
import app.navigation.direction.asRoute
import app.navigation.encoding.asNavPath
import app.navigation.results.rememberResultNavigator
import app.navigation.scope.NavEntryScope
import app.navigation.types.NavArgsTypes
import app.theme.FadeTransitionProvider
import app.ui.MessageInfoScreen

object MessageInfoRoute : ArgsFactory<MessageIdArgs> {

    override val route: String = "message_info_screen"

    private val ROUTE_PATTERN = "$route/{messageId}"

    override fun getLabel() = ROUTE_PATTERN

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationTransition = FadeTransitionProvider

    override val navArguments = listOf(
        navArgument("messageId") { type = NavArgsTypes.NullableStringType }
    )

    override fun restoreArgs(bundle: Bundle?): MessageIdArgs {
        return MessageIdArgs(
            messageId = bundle?.let { NavType.StringType[it, "messageId"] }
                ?: throw RuntimeException("'messageId' argument is mandatory, but was not present!")
        )
    }

    // Empty and placeholder values get markers so they survive the route round trip
    fun createRoute(messageId: String): Labeled = ("$route/" + when {
        // messageId is non-null, so there is no null marker. For example, createRoute("") gives
        // message_info_screen/%02%03, so the path segment is never empty, and
        // createRoute("{messageId}") gives the prefix marker followed by its asNavPath form.
        messageId == "{messageId}" -> "%02def%03" + messageId.asNavPath()
        messageId.isEmpty() -> "%02%03"
        else -> messageId.asNavPath()
    }).asRoute()


    @Composable
    override fun NavEntryScope.render() {
        MessageInfoScreen(
            resultProvider = rememberResultNavigator(
                destination, Boolean::class.javaObjectType, navController, navBackStackEntry
            )
        )
    }
}

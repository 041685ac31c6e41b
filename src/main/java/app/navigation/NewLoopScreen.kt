package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.Labeled
import app.newloop.ui.NewLoopScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import routing.NavCommands

/**
 * The new loop screen (written from its callers: NavigationTabs, ComposeLambdaDispatcher's render, and the chat's and
 * media preview's forward, which open it with the ids of the messages to forward into the new loop).
 */
object NewLoopScreen : CompositeFactory {
    override val baseRoute = "new_loop_screen"

    override val routePattern = "new_loop_screen?messageIds={messageIds}"

    override val args: List<NamedNavArgument>
        get() = listOf(navArgument("messageIds") { type = NavType.StringType; nullable = true })

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun DestinationScope<Unit>.render() {
        NewLoopScreen()
    }

    override fun restoreState(arguments: Bundle?) = Unit

    /** The ids are joined with %2C inside square brackets, as the other list arguments are. */
    fun createRoute(messageIds: ArrayList<String>): Labeled =
        NavCommands.fromRoute("new_loop_screen?messageIds=" + Uri.encode("[" + messageIds.joinToString("%2C") + "]"))
}

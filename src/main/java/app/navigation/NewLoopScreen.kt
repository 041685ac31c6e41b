package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.Labeled
import app.newloop.ui.NewLoopFormWrapper
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.DestinationSpec
import app.model2.PublicUserProfile
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import routing.NavCommands

/**
 * The new loop screen (the given NewLoopFormWrapper; the destination is written from its callers: NavigationTabs, ComposeLambdaDispatcher's render, and the chat's and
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
        NewLoopFormWrapper(resultRecipient = NoFriendsPicked)
    }

    /** The friends picker's results: none reach the screen (no file of the tree holds that picker). */
    private object NoFriendsPicked : ResultRecipient<DestinationSpec, List<PublicUserProfile>> {
        @Composable
        override fun onNavResult(listener: (NavResult<List<PublicUserProfile>>) -> Unit) = Unit
    }

    override fun restoreState(arguments: Bundle?) = Unit

    /** The ids are joined with %2C inside square brackets, as the other list arguments are. */
    fun createRoute(messageIds: ArrayList<String>): Labeled =
        NavCommands.fromRoute("new_loop_screen?messageIds=" + Uri.encode("[" + messageIds.joinToString("%2C") + "]"))
}

package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.NavDirection
import app.theme.FadeTransitionProvider
import app.ui5.ChatTab
import args.ChatScreenArgs
import app.chat.ui.ChatScreen
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.result.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import navigation.ChatDestination

/**
 * A loop's chat screen, as the new-loop and home view models open it after making or choosing one, and an in-app
 * notification opens it: at a message, or on a tab with an entry of it highlighted.
 *
 * It is also the graph's `chat_screen` destination (NavigationTabs names it): the route's path argument is the loop's
 * channelId; its query arguments (tab, task, message, shared items), which ChatDestination writes encoded, are not read.
 */
object AtomScreenRoute : Factory, TypedDestinationSpec<ChatScreenArgs> {
    fun createRoute(
        channelId: String,
        messageId: String? = null,
        initialTab: ChatTab? = null,
        initialTabEntryId: String? = null,
    ): NavDirection = ChatDestination.route(channelId, initialTab, initialTabEntryId, messageId)

    override val baseRoute: String = "chat_screen"

    override val routePattern: String = "$baseRoute/{channelId}"

    override val args: List<NamedNavArgument>
        get() = listOf(navArgument("channelId") { type = NavType.StringType })

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    override fun restoreState(arguments: Bundle?) = ChatScreenArgs(
        requireNotNull(arguments?.getString("channelId")) { "'channelId' argument is mandatory" }
    )

    @Composable
    override fun DestinationScope<ChatScreenArgs>.render() {
        ChatScreen(
            enabled = true,
            messageInfoResultRecipient = resultRecipient<MessageInfoRoute, Any?>(navBackStackEntry, MessageInfoRoute::class.java),
            onTodoClick = { _, _ -> },
            onHorizontalScrollUpdate = {},
            mediaPreviewResultRecipient = NoResults,
            chooseScheduledMessageTimeRecipient = NoResults,
            bundledMediaPreviewReplyResult = NoResults,
        )
    }

    /** The recipient of the destinations that are not in the graph (media preview, time picker): it receives nothing. */
    private object NoResults : ResultRecipient<DestinationSpec, Any?> {
        @Composable
        override fun onNavResult(listener: (NavResult<Any?>) -> Unit) = Unit
    }
}

package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import app.navigation.args.TodoSearchPersonResultArguments
import com.bumptech.glide.zalbeZoScreen
import app.nav2.DestinationTransition
import destinations.NavDirection
import directions.directionOf
import navbuilders.navArgument
import navruntime.ArgReaders
import navruntime.NamedNavArgument
import navscope.NavEntryScope
import navsupport.DefaultScreenTransition
import navtypes.StringNavType

/**
 * Navigation destination
 */
object TodoSearchPersonResultScreen : TypedDestination<TodoSearchPersonResultArguments> {
    override val route: String = "todo_search_person_result_screen"

    /**
     * Both arguments are query parameters, so the route matches with either one, both or neither.
     */
    override val routePattern: String = "todo_search_person_result_screen?userId={userId}&channelId={channelId}"

    /**
     * Both arguments are nullable with null defaults, matching the null defaults in navigate.
     */
    override val navArguments2: List<NamedNavArgument>
        get() = listOf(
            navArgument("userId") { type(StringNavType); nullable = true; defaultValue(null) },
            navArgument("channelId") { type(StringNavType); nullable = true; defaultValue(null) },
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val destinationType: DestinationTransition = DefaultScreenTransition

    @Composable
    override fun NavEntryScope.Content() {
        zalbeZoScreen()
    }

    /**
     * Reads raw strings straight from SavedStateHandle. A missing key gives null, not an
     * exception.
     */
    fun parseArguments(savedStateHandle: SavedStateHandle): TodoSearchPersonResultArguments {
        return TodoSearchPersonResultArguments(
            userId = savedStateHandle.get<String>("userId"),
            channelId = savedStateHandle.get<String>("channelId"),
        )
    }

    /**
     * A null bundle gives null for both fields, the same result as absent keys.
     */
    override fun parseArguments(args: Bundle?): TodoSearchPersonResultArguments {
        return TodoSearchPersonResultArguments(
            userId = args?.let { ArgReaders.stringType.get("userId", it) },
            channelId = args?.let { ArgReaders.stringType.get("channelId", it) },
        )
    }

    /**
     * Navigate to this destination with the given arguments.
     */
    fun navigate(
        userId: String? = null,
        channelId: String? = null,
    ): NavDirection {
        // Both keys are always emitted, even when null, so calling navigate with no arguments
        // still builds a full query.
        return directionOf(
            "$route?userId=${StringNavType.encode("userId", userId)}" +
                "&channelId=${StringNavType.encode("channelId", channelId)}"
        )
    }
}

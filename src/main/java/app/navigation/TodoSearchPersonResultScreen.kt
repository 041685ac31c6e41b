package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.nav2.NavDirection
import app.nav2.NavDirectionImpl
import app.navigation.args.TodoSearchPersonResultArguments
import app.navigation.types.NavArgsTypes
import com.bumptech.glide.todoSearchPersonResultScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import serialization.NavArgs

/**
 * Navigation destination
 */
object TodoSearchPersonResultScreen : Factory, TypedDestinationSpec<TodoSearchPersonResultArguments> {
    override val baseRoute: String = "todo_search_person_result_screen"

    override val routePattern: String = "todo_search_person_result_screen?userId={userId}&channelId={channelId}"

    /**
     * Both are nullable with a null default, so neither has to appear in a route.
     */
    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("userId") { type = NavArgsTypes.NullableStringType; nullable = true; defaultValue = null },
            navArgument("channelId") { type = NavArgsTypes.NullableStringType; nullable = true; defaultValue = null },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun DestinationScope<TodoSearchPersonResultArguments>.render() {
        todoSearchPersonResultScreen()
    }

    /**
     * Absent keys come back as null from the SavedStateHandle, and since neither argument is
     * required nothing here throws.
     */
    fun parseArguments(savedStateHandle: SavedStateHandle): TodoSearchPersonResultArguments {
        return TodoSearchPersonResultArguments(
            userId = savedStateHandle.get<String>("userId"),
            channelId = savedStateHandle.get<String>("channelId"),
        )
    }

    /**
     * A null Bundle yields null for both values, exactly as absent keys do.
     */
    override fun restoreState(args: Bundle?): TodoSearchPersonResultArguments {
        return TodoSearchPersonResultArguments(
            userId = args?.getString("userId"),
            channelId = args?.getString("channelId"),
        )
    }

    /** The person [userId]'s todo results, as the todo search's pick sends them (ActionDispatcher's kind 9). */
    fun buildRoute(userId: String): NavDirection = navigate(userId = userId)

    /**
     * Navigate to this destination with the given arguments.
     */
    fun navigate(
        userId: String? = null,
        channelId: String? = null,
    ): NavDirection {
        // Both keys are always written, even for null, so how an omitted value arrives depends on
        // what NavArgs.encode yields for null and how NullableStringType reads it back. For
        // example, navigate(userId = "u1") emits userId with the encoded "u1" and channelId with
        // the encoded null.
        return NavDirectionImpl(
            "$baseRoute?userId=${NavArgs.encode(userId)}" +
                "&channelId=${NavArgs.encode(channelId)}"
        )
    }
}

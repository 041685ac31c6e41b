package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import app.navigation.args.TodoCategoryArguments
import com.bumptech.glide.todoCategoryScreen
import customnavtypes.ArgumentNavTypes
import app.nav2.DestinationTransition
import navbuilders.navArgument
import navruntime.NamedNavArgument
import navscope.NavEntryScope
import navsupport.DefaultScreenTransition

/**
 * Navigation destination
 */
object TodoCategoryScreen : TypedDestination<TodoCategoryArguments> {
    override val route: String = "todo_category_screen"

    /**
     * category is a path segment with no nullable flag and no default, so every route must carry
     * it.
     */
    override val routePattern: String = "todo_category_screen/{category}"

    override val navArguments2: List<NamedNavArgument>
        get() = listOf(
            navArgument("category") { type(ArgumentNavTypes.todoCategoryNavType) },
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val destinationType: DestinationTransition = DefaultScreenTransition

    @Composable
    override fun NavEntryScope.Content() {
        todoCategoryScreen()
    }

    /**
     * Throws when category is absent from saved state. This matches the Bundle overload, so both
     * entry points fail the same way.
     */
    fun parseArguments(savedStateHandle: SavedStateHandle): TodoCategoryArguments {
        return TodoCategoryArguments(
            category = ArgumentNavTypes.todoCategoryNavType.fromSavedState(savedStateHandle, "category") ?:
                throw RuntimeException("'category' argument is mandatory, but was not present!"),
        )
    }

    /**
     * A null bundle also ends in the exception, because fromBundle receives args as given and no
     * category can be found.
     */
    override fun parseArguments(args: Bundle?): TodoCategoryArguments {
        return TodoCategoryArguments(
            category = ArgumentNavTypes.todoCategoryNavType.fromBundle("category", args) ?:
                throw RuntimeException("'category' argument is mandatory, but was not present!"),
        )
    }
}

package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.args.TodoCategoryArguments
import com.bumptech.glide.todoCategoryScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import todocategory.CategoryState

/**
 * Navigation destination
 */
object TodoCategoryScreen : Factory, TypedDestinationSpec<TodoCategoryArguments> {
    override val baseRoute: String = "todo_category_screen"

    override val routePattern: String = "todo_category_screen/{category}"

    /**
     * NavType.EnumType parses the path segment as a constant name of the enum and stores the value
     * in the bundle as a Serializable, which is why restoreState reads it back with
     * getSerializable.
     */
    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("category") { type = NavType.EnumType(CategoryState::class.java) },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun DestinationScope<TodoCategoryArguments>.render() {
        todoCategoryScreen()
    }

    /**
     * A null bundle also ends in the exception, because no category can be found.
     */
    override fun restoreState(arguments: Bundle?): TodoCategoryArguments {
        // A stored value of any other type would fail the cast with a ClassCastException, while a
        // null value reaches the elvis operator and throws the RuntimeException.
        return TodoCategoryArguments(
            category = arguments?.getSerializable("category") as CategoryState? ?:
                throw RuntimeException("'category' argument is mandatory, but was not present!"),
        )
    }
}

package navsupport

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.types.NavArgsTypes
import customnavtypes.ArgumentNavTypes

/**
 * The argument [name] set up as the argument table's entry [index] (the given NavArgumentConfigurator's cases 0 to 2,
 * the home sheet's): 0 a string that the route must hold, 1 a string that may be left out, 2 a folder type that may be
 * left out (null).
 */
fun navArgumentAt(index: Int, name: String): NamedNavArgument = navArgument(name) {
    when (index) {
        0 -> type = NavType.StringType
        1 -> { type = NavArgsTypes.NullableStringType; nullable = true }
        else -> { type = ArgumentNavTypes.folderTypeNavType; nullable = true; defaultValue = null }
    }
}

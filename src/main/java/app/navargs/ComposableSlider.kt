package app.navargs

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument

/** Builds a destination's named arguments, as SelectEmojiScreen names navigation-compose's navArgument. */
object ComposableSlider {
    fun namedArgument(name: String, builder: (NavArgumentBuilder) -> Unit): NamedNavArgument = navArgument(name) { builder(this) }
}

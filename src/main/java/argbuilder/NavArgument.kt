package argbuilder

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder

/** A destination's named argument (navigation-compose's navArgument), as StaticLocationPreviewDestination builds it. */
fun navArgument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument = androidx.navigation.navArgument(name, builder)

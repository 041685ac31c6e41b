package app.nav2

import com.ramcosta.composedestinations.spec.Direction

/**
 * A navigation command (compose-destinations' Direction): the route to navigate to. Its label,
 * which NavigationManager reads, is the route.
 */
interface NavDirection : Direction, Labeled {
    override val route: String

    override fun getLabel(): String = route
}

package app.nav2

/**
 * A navigation command: the route to navigate to. Its label, which NavigationManager reads, is
 * the route.
 */
interface NavDirection : Labeled {
    val route: String

    override fun getLabel(): String = route
}

/*
 * Wraps one route string as a NavDirection, compared by route as a data class and printed as
 * DirectionImpl(route=...).
 */
package app.nav2

data class NavDirectionImpl(override val route: String) : NavDirection {
    override fun toString(): String = "DirectionImpl(route=$route)"
}

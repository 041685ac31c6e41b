// Stand-in for compose-destinations (io.github.raamcosta.compose-destinations, not served): a route that the
// navigation host can navigate to.
package com.ramcosta.composedestinations.spec

interface Direction {
    /** The route with its arguments filled in, as NavController.navigate takes it. */
    val route: String
}

/** A direction to [route]. */
fun Direction(route: String): Direction = object : Direction {
    override val route: String = route
}

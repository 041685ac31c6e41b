package routing

import app.nav2.Labeled
import app.navigation.direction.asRoute

/** A filled-in route as the navigation command that opens it (the destinations' buildRoute). */
object Channel {
    fun toDirection(path: String): Labeled = path.asRoute()
}

package app.nav2

/** The navigation command to [route], as the edit organization screen's title action builds it. */
fun navDirection(route: String): NavDirection = NavDirectionImpl(route)

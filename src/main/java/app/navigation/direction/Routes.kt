package app.navigation.direction

import app.nav2.NavDirectionImpl

/** A filled-in route as the navigation command that opens it. */
fun String.asRoute(): NavDirectionImpl = NavDirectionImpl(this)

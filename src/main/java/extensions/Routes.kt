package extensions

import model.ChatView
import nav.NavCommand
import routing.NavCommands

/** A destination by its full route. */
fun routeDestination(route: String): NavCommand = NavCommands.fromRoute(route)

/** Whether the loop's cover is a pattern of its emoji (a text cover without an image). */
fun ChatView.toUnitDouble(): Boolean = coverImageText != null && coverImageId == null

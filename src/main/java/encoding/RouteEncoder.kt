package encoding

import app.navigation.encoding.asNavPath

/** A route argument as a path segment (URL-encoded), as the destinations' buildRoute writes it. */
object RouteEncoder {
    fun encode(value: String): String = value.asNavPath()
}

package navigation

import android.net.Uri

/** A value as one segment of a route (URL-encoded). */
fun encodeRouteArg(value: String): String = Uri.encode(value)

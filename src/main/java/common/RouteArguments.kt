package common

import android.net.Uri

/** A value made safe for a route's query. */
fun encodeRouteArgument(value: String): String = Uri.encode(value)

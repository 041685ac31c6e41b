package app.navigation.encoding

import android.net.Uri

/** A route argument as a path segment (URL-encoded). */
fun String.asNavPath(): String = Uri.encode(this)

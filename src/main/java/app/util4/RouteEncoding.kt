package app.util4

import android.net.Uri

/** [value] encoded as one segment of a route (the edit organization title's route carries the title). */
fun encodeForRoute(value: String): String = Uri.encode(value)

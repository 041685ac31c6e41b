package navtypes

import android.os.Bundle
import serialization.NavArgs

/** A boolean route argument read from the destination's arguments; null when absent. */
object BoolNavType {
    fun read(key: String, bundle: Bundle?): Any? = if (bundle != null && bundle.containsKey(key)) bundle.getBoolean(key) else null
}

/** An enum route argument written by its name. */
object EnumNavType {
    fun serialize(value: Enum<*>): String = NavArgs.encode(value)
}

/** A string route argument written for the route ([NavArgs.encode]: null and empty as their markers). */
object StringNavType {
    fun encode(key: String, value: String?): String = NavArgs.encode(value)
}

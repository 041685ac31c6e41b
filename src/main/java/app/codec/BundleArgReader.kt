package app.codec

import android.os.Bundle
import androidx.navigation.NavType
import serialization.NavArgs

/**
 * A route argument's nav type in the names that the argument types of `app/di/holders` override: read from a bundle
 * ([fromBundle]), parsed from the route ([fromString]; the route's null marker is null) and put into a bundle
 * ([putToBundle]).
 */
abstract class BundleArgReader(isNullableAllowed: Boolean) : NavType<Any?>(isNullableAllowed) {
    abstract fun fromBundle(key: String, bundle: Bundle): Any?

    abstract fun fromString(value: String): Any?

    abstract fun putToBundle(bundle: Bundle, key: String, value: Any?)

    /** The value under [key] of [bundle]; null without a bundle. */
    fun readFromBundle(key: String, bundle: Bundle?): Any? = bundle?.let { fromBundle(key, it) }

    override fun get(bundle: Bundle, key: String): Any? = fromBundle(key, bundle)

    override fun parseValue(value: String): Any? = when (value) {
        "\u0002null\u0003" -> null
        "\u0002\u0003" -> fromString("")
        else -> fromString(value)
    }

    override fun put(bundle: Bundle, key: String, value: Any?) = putToBundle(bundle, key, value)

    /** [value]'s route form (serialization.NavArgs: null as its null marker), as a route is built with it. */
    fun serializeValue(value: Any?): String = NavArgs.encode(value)

    /** [readFromBundle] under the name the generated destinations read their arguments by. */
    fun safeGet(bundle: Bundle?, key: String): Any? = readFromBundle(key, bundle)
}

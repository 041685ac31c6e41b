// Stand-in for compose-destinations (not served): a string route argument, the null and empty markers as
// serialization.NavArgs writes them (%02null%03, %02%03), other values URL-encoded.
package com.ramcosta.composedestinations.navargs.primitives

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType

object DestinationsStringNavType : NavType<String?>(true) {
    override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)

    override fun put(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)

    override fun parseValue(value: String): String? = when (value) {
        "\u0002null\u0003" -> null
        "\u0002\u0003" -> ""
        else -> value
    }

    /** [value] as a route segment for the argument [argName]. */
    fun serializeValue(argName: String, value: String?): String = when (value) {
        null -> "%02null%03"
        "" -> "%02%03"
        else -> Uri.encode(value)
    }
}

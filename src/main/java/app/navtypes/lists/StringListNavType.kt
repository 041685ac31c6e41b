package app.navtypes.lists

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import serialization.NavArgs

/** A list of strings in a route, as serialization.NavArgs writes one ([a%2Cb]); in the arguments, the list itself. */
class StringListNavType : NavType<ArrayList<String>>(false) {
    override fun get(bundle: Bundle, key: String): ArrayList<String>? = bundle.getStringArrayList(key)

    override fun put(bundle: Bundle, key: String, value: ArrayList<String>) = bundle.putStringArrayList(key, value)

    override fun parseValue(value: String): ArrayList<String> =
        value.removePrefix("[").removeSuffix("]").split("%2C").map { Uri.decode(it) }.filter { it.isNotEmpty() }.toCollection(ArrayList())

    /** The list as a route writes it. */
    fun serializeValue(value: ArrayList<String>): String = NavArgs.encode(value)

    /** The list under [key] in [bundle]; null without one. */
    fun readFromBundle(key: String, bundle: Bundle?): ArrayList<String>? = bundle?.let { get(it, key) }

    companion object {
        val instance = StringListNavType()
    }
}

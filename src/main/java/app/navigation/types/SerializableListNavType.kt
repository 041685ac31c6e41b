package app.navigation.types

import android.os.Bundle
import android.util.Base64
import androidx.navigation.NavType
import java.io.ObjectInputStream

/**
 * A list argument as NavArgs writes a serializable value: in a route, URL-safe Base64 of the list's Java
 * serialization; in the arguments, the list itself.
 */
open class SerializableListNavType<T : Any>(isNullableAllowed: Boolean = false) : NavType<ArrayList<T>?>(isNullableAllowed) {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun get(bundle: Bundle, key: String) = bundle.getSerializable(key) as ArrayList<T>?

    override fun put(bundle: Bundle, key: String, value: ArrayList<T>?) = bundle.putSerializable(key, value)

    @Suppress("UNCHECKED_CAST")
    override fun parseValue(value: String): ArrayList<T> =
        ObjectInputStream(Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING).inputStream())
            .use { ArrayList(it.readObject() as List<T>) }
}

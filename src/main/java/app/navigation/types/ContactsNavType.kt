package app.navigation.types

import android.os.Bundle
import android.util.Base64
import androidx.navigation.NavType
import app.channel.UIContact
import java.io.ObjectInputStream
import serialization.NavArgs

/**
 * The invite steps' contacts argument: in a route, the contacts as NavArgs writes a serializable value (URL-safe
 * Base64 of their Java serialization); in the arguments, the list itself.
 */
object ContactsNavType : NavType<ArrayList<UIContact>>(false) {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun get(bundle: Bundle, key: String) = bundle.getSerializable(key) as ArrayList<UIContact>?

    override fun put(bundle: Bundle, key: String, value: ArrayList<UIContact>) = bundle.putSerializable(key, value)

    @Suppress("UNCHECKED_CAST")
    override fun parseValue(value: String): ArrayList<UIContact> =
        ObjectInputStream(Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING).inputStream())
            .use { ArrayList(it.readObject() as List<UIContact>) }

    override fun serializeAsValue(value: ArrayList<UIContact>): String = NavArgs.encode(value)
}

package serialization

import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Encodes a value for a navigation route: null as %02null%03, an empty string as %02%03, enums by
 * name, strings URL-encoded, string lists as [a%2Cb], other serializable values as
 * URL-safe Base64 of their Java serialization.
 */
object NavArgs {
    fun encode(value: Any?): String = when {
        value == null -> "%02null%03"
        value == "" -> "%02%03"
        value is Enum<*> -> value.name
        value is String -> Uri.encode(value)
        value is List<*> && value.all { it is String } -> Uri.encode("[" + value.joinToString("%2C") + "]")
        value is Serializable -> {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { it.writeObject(value) }
            Base64.encodeToString(bytes.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }
        else -> Uri.encode(value.toString())
    }

    /** A serializable value back from its route form (URL-safe Base64 of its Java serialization). */
    fun decode(value: String): Any? =
        ObjectInputStream(Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING).inputStream()).use { it.readObject() }
}

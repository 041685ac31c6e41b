package navargs

import android.os.Bundle
import androidx.navigation.NavType

/** How the routes' arguments are read back. */
object ArgReaders {
    val stringReader = MarkedStringNavType

    /**
     * A string argument as serialization.NavArgs writes it: the null and empty markers (%02null%03, %02%03, which the
     * route decodes to control characters) read back as null and "".
     */
    object MarkedStringNavType : NavType<String?>(isNullableAllowed = true) {
        override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)
        override fun put(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)
        override fun parseValue(value: String): String? = when (value) {
            "\u0002null\u0003" -> null
            "\u0002\u0003" -> ""
            else -> value.removePrefix("\u0002def\u0003")
        }

        fun read(key: String, bundle: Bundle): String? = get(bundle, key)
    }
}

package app.navigation.types

import android.os.Bundle
import androidx.navigation.NavType

/** The route arguments' types, reading the markers that serialization.NavArgs writes (null and the empty string). */
object NavArgsTypes {
    val NullableStringType: NavType<String?> = object : NavType<String?>(true) {
        override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)

        override fun parseValue(value: String): String? = when (value) {
            "\u0002null\u0003" -> null
            "\u0002\u0003" -> ""
            else -> value
        }

        override fun put(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)
    }
}

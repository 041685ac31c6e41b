package app.navigation.types

import android.os.Bundle
import androidx.navigation.NavType
import app.di.holders.ServiceKeyHolder
import app.navigation.encoding.asNavPath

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

    val booleanNullableType = BooleanNullableType

    /** A boolean that may be absent: the null marker or no value reads as null (CameraRoute's query arguments). */
    object BooleanNullableType : NavType<Boolean?>(true) {
        @Suppress("DEPRECATION")
        override fun get(bundle: Bundle, key: String): Boolean? = bundle.get(key) as Boolean?

        override fun parseValue(value: String): Boolean? = if (value == "\u0002null\u0003") null else value.toBooleanStrict()

        override fun put(bundle: Bundle, key: String, value: Boolean?) =
            if (value == null) bundle.putSerializable(key, null) else bundle.putBoolean(key, value)

        /** The value under [key], or null where [bundle] is null or lacks it. */
        fun safeGet(key: String, bundle: Bundle?): Boolean? = bundle?.let { get(it, key) }
    }

    val stringArrayNullableListType = StringArrayNullableListType

    /** The media preview's mode (ServiceKeyHolder's PreviewMode serializer). */
    val PreviewMode = ServiceKeyHolder.eighthServiceKey

    /** A string list as the media preview's route writes it: "[a%2Cb]", each value as it is; the null marker reads as null. */
    object StringArrayNullableListType : NavType<ArrayList<String>?>(true) {
        override fun get(bundle: Bundle, key: String): ArrayList<String>? = bundle.getStringArrayList(key)

        override fun put(bundle: Bundle, key: String, value: ArrayList<String>?) = bundle.putStringArrayList(key, value)

        override fun parseValue(value: String): ArrayList<String>? =
            if (value == "\u0002null\u0003") null
            else value.removePrefix("[").removeSuffix("]").split("%2C").filter { it.isNotEmpty() }.toCollection(ArrayList())

        /** The value under [key], or null where [bundle] is null or lacks it. */
        fun safeGet(key: String, bundle: Bundle?): ArrayList<String>? = bundle?.let { get(it, key) }

        /** [value] as a route segment. */
        fun serializeValue(value: ArrayList<String>?): String =
            if (value == null) "%02null%03" else ("[" + value.joinToString("%2C") + "]").asNavPath()
    }
}

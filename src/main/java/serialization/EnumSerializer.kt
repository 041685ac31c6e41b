package serialization

import android.os.Bundle
import androidx.navigation.NavType

/**
 * A route argument of one enum class ([enumClass]): written by its constant's name (null as NavArgs' null marker),
 * held in the arguments as the constant itself.
 */
class EnumSerializer(private val enumClass: Class<*>) : NavType<Enum<*>?>(true) {
    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): Enum<*>? = bundle.getSerializable(key) as Enum<*>?

    override fun put(bundle: Bundle, key: String, value: Enum<*>?) = bundle.putSerializable(key, value)

    override fun parseValue(value: String): Enum<*>? =
        if (value == "\u0002null\u0003") null
        else enumClass.enumConstants!!.map { it as Enum<*> }.first { it.name == value }

    fun serializeValue(value: Enum<*>?): String = value?.name ?: "%02null%03"

    /** The value under [key], or null where [bundle] is null or lacks it. */
    fun safeGet(bundle: Bundle?, key: String): Enum<*>? = bundle?.let { get(it, key) }
}

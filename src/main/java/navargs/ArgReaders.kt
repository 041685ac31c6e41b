package navargs

import android.os.Bundle
import androidx.navigation.NavType
import app.navigation.types.NavArgsTypes

/** The argument types by which a destination reads its arguments from a bundle. */
object ArgReaders {
    /**
     * A string, its null and empty route markers read as null and "" (NavArgsTypes.NullableStringType); a value equal to
     * its own placeholder comes with the def marker (%02def%03), which is dropped.
     */
    val stringReader = ArgReader(NavArgsTypes.NullableStringType)
}

/** [type], which also reads a value by its key from a bundle. */
class ArgReader<T>(private val type: NavType<T>) : NavType<T>(type.isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): T? = type[bundle, key]

    override fun parseValue(value: String): T = type.parseValue(value.removePrefix("\u0002def\u0003"))

    override fun put(bundle: Bundle, key: String, value: T) = type.put(bundle, key, value)

    fun read(key: String, bundle: Bundle): T? = get(bundle, key)
}

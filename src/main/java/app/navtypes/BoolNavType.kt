/*
 * Carries an optional boolean route argument; null survives the round trip because put removes the
 * key for null and get answers null for an absent key.
 */
package app.navtypes

import android.os.Bundle
import androidx.navigation.NavType

/** A boolean route argument ("true"/"false"), read from a bundle by its key. */
class BoolNavType : NavType<Boolean?>(true) {
    /**
     * Checks the key first, since getBoolean alone gives false for an absent key.
     */
    override fun get(bundle: Bundle, key: String): Boolean? = if (bundle.containsKey(key)) bundle.getBoolean(key) else null

    override fun put(bundle: Bundle, key: String, value: Boolean?) = if (value == null) bundle.remove(key) else bundle.putBoolean(key, value)

    override fun parseValue(value: String): Boolean? = if (value == "\u0002null\u0003") null else NavType.BoolType.parseValue(value)

    fun readFromBundle(key: String, bundle: Bundle?): Boolean? = bundle?.let { get(it, key) }

    companion object {
        val instance = BoolNavType()
    }
}

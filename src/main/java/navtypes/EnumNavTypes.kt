package navtypes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import app.model2.AuthProvider
import navargs.ArgReaders
import serialization.NavArgs

/** The enum argument types of the routes (the email step's auth provider). */
object EnumNavTypes {
    val authProvider = AuthProviderNavType

    /** An auth provider argument: its name in the route, or the null marker. */
    object AuthProviderNavType : NavType<AuthProvider?>(isNullableAllowed = true) {
        override fun get(bundle: Bundle, key: String): AuthProvider? = bundle.getSerializable(key) as AuthProvider?
        override fun put(bundle: Bundle, key: String, value: AuthProvider?) = bundle.putSerializable(key, value)
        override fun parseValue(value: String): AuthProvider? = ArgReaders.stringReader.parseValue(value)?.let(AuthProvider::valueOf)

        fun get(savedStateHandle: SavedStateHandle, key: String): AuthProvider? = savedStateHandle.get<Any?>(key) as? AuthProvider
        fun get(key: String, bundle: Bundle?): AuthProvider? = bundle?.let { get(it, key) }
        fun serialize(value: AuthProvider?): String = value?.let { NavArgs.encode(it) } ?: "%02null%03"
    }
}

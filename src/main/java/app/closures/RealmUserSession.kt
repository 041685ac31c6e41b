/*
 * Wraps a native user pointer and its RealmApp. Each suspend method passes a native call a
 * ChannelResultCallback over a one-slot channel, suspends on receive and rethrows a failure
 * through getOrThrow. The finally block closes the channel even on error or cancellation. Equality
 * and hashing both rest on the identity read over JNI plus the app's configuration.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.closures

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.realmcJNI
import kotlinx.coroutines.channels.Channel
import sdk.UserSession
import sdk.UserStateChange

class RealmUserSession(internal val nativePointer: NativePointer, internal val app: RealmApp) :
        UserSession {

    init {
        // Lazy initializers are created here; their values are not stored
        lazy(UserSessionLazyValue(this, 0))
        lazy(UserSessionLazyValue(this, 1))
    }

    override suspend fun refreshCustomData() {
        val channel = Channel<Result<Unit>>(1)
        try {
            val callback = ChannelResultCallback(channel) { }
            val appPointer = app.nativePointer.ptr
            // Each pointer cast throws ClassCastException if the pointer is not a
            // LongPointerWrapper.
            val userPointer = (nativePointer as LongPointerWrapper).ptr
            // Makes sure the interop class is initialized before the JNI call
            io.realm.kotlin.internal.interop.K_2.a
            realmcJNI.realm_app_refresh_custom_data(appPointer, userPointer, callback)
            channel.receive().getOrThrow()
        } finally {
            channel.close()
        }
    }

    override suspend fun removeUser(): UserSession {
        val channel = Channel<Result<UserStateChange?>>(1)
        try {
            val userPointer = (nativePointer as LongPointerWrapper).ptr
            // Makes sure the interop class is initialized before the JNI call
            io.realm.kotlin.internal.interop.K_2.a
            // Read before the removal call; when it is false the callback maps any change to null,
            // so no notification is sent.
            val wasLoggedIn = realmcJNI.realm_user_is_logged_in(userPointer)
            val callback = ChannelResultCallback(channel) { if (wasLoggedIn) it else null }
            val appPointer = app.nativePointer.ptr
            realmcJNI.realm_app_remove_user(
                    appPointer,
                    (nativePointer as LongPointerWrapper).ptr,
                    callback
            )
            // Only a non-null change reaches notifyUserStateChange, and the same session object is
            // returned even after removal.
            channel.receive().getOrThrow()?.let { app.notifyUserStateChange(this, it) }
        } finally {
            channel.close()
        }
        return this
    }

    fun getIdentity(): String {
        val userPointer = (nativePointer as LongPointerWrapper).ptr
        // Makes sure the interop class is initialized before the JNI call
        io.realm.kotlin.internal.interop.K_2.a
        return realmcJNI.realm_user_get_identity(userPointer)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealmUserSession) return false
        // Each side makes its own JNI identity call, so two distinct session objects are equal
        // when they share the identity and app config.
        return this.getIdentity() == other.getIdentity() && this.app.config == other.app.config
    }

    override fun hashCode(): Int {
        var result = getIdentity().hashCode()
        // Uses config.appId rather than the whole config.
        result = 31 * result + app.config.appId.hashCode()
        return result
    }
}

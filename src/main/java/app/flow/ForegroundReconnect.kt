/*
 * Handles one AppLifecycleState value. When the realm is open, the state is Foreground and the
 * connection is Disconnected, it logs, calls into the app object and awaits realm.setActive(true).
 * The state reaches invokeSuspend only through create, which stores it on a fresh instance. A
 * closed realm, or any other combination, finishes at once with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import app.auth.AppLifecycleState
import app.channel.sync.ConnectionState
import logging2.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Reconnects a disconnected realm when the app comes to the foreground.
internal class ForegroundReconnect(
    private val realm: RealmManager,
    completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<AppLifecycleState, Continuation<Unit>, Any?> {

    private var label = 0
    /**
     * Holds the value given to create until invokeSuspend casts it back to AppLifecycleState.
     */
    private var lifecycleState: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val result = ForegroundReconnect(realm, completion as Continuation<Any?>)
        result.lifecycleState = value
        return result
    }

    override fun invoke(p1: AppLifecycleState, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ForegroundReconnect).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        when (label) {
            0 -> {
                p1.getOrThrow()
                val state = lifecycleState as AppLifecycleState?

                if (!realm.isOpen()) {
                    return Unit
                }

                // Both conditions must hold: Foreground while Connected does nothing, and
                // Background while Disconnected does nothing.
                if (state == AppLifecycleState.Foreground &&
                    realm.connectionState.value == ConnectionState.Disconnected
                ) {
                    AppLogger.info("Reconnecting to Realm when entering foreground")
                    val openRealm = realm.app
                    // When app is null the call is skipped, but setActive(true) still runs.
                    if (openRealm != null) {
                        ((openRealm as ud.e_2).i.value as app.closures.X_2?)?.a()
                    }
                    // Set before setActive so that a suspended activation resumes into branch 1,
                    // which only rethrows a failure.
                    label = 1
                    if (realm.setActive(true, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            1 -> p1.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}

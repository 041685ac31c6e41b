package onboarding.factory

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import map.markers.ConnectionConfig

/**
 * Arity goes unchanged to Lambda; invoke itself takes no parameters.
 */
class DefaultInstanceFactory(arity: Int) :
    Lambda<ConnectionConfig>(arity),
    Function0<ConnectionConfig> {
    // Creates a new default instance on every call.
    override fun invoke(): ConnectionConfig {
        // No caching, so two calls never return the same object.
        return ConnectionConfig()
    }
}

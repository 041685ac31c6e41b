/*
 * Property reference for RLOAuthAuthenticatedPlatform.platform, giving untyped get and set access
 * on a receiver cast to that class.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLOAuthAuthenticatedPlatform

internal object OAuthAuthenticatedPlatformPlatformProperty: MutablePropertyReference1Impl(RLOAuthAuthenticatedPlatform::class.java, "platform", "getPlatform()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLOAuthAuthenticatedPlatform).platform
    /**
     * Null or any non-String value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLOAuthAuthenticatedPlatform).platform = value as String
    }
}

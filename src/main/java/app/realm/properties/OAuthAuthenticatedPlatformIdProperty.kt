/*
 * Property reference for RLOAuthAuthenticatedPlatform.id; unlike the _id references, the property
 * and getter are named plain id.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLOAuthAuthenticatedPlatform

internal object OAuthAuthenticatedPlatformIdProperty: MutablePropertyReference1Impl(RLOAuthAuthenticatedPlatform::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLOAuthAuthenticatedPlatform).id
    /**
     * Needs a non-null String value; the receiver must be an RLOAuthAuthenticatedPlatform.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLOAuthAuthenticatedPlatform).id = value as String
    }
}

/*
 * Property reference for RLPushToken.client; both accessors cast the receiver to RLPushToken.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPushToken

internal object PushTokenClientProperty: MutablePropertyReference1Impl(RLPushToken::class.java, "client", "getClient()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLPushToken).client
    /**
     * Only a non-null String can be stored; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPushToken).client = value as String
    }
}

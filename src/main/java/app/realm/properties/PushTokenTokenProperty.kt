/*
 * Reads and writes RLPushToken.token through a property reference on a receiver cast to
 * RLPushToken.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPushToken

internal object PushTokenTokenProperty: MutablePropertyReference1Impl(RLPushToken::class.java, "token", "getToken()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLPushToken).token
    /**
     * A null or non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPushToken).token = value as String
    }
}

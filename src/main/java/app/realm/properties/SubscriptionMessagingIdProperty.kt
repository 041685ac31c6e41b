/*
 * Property reference for RLSubscription.messagingId, read and written on a receiver cast to
 * RLSubscription.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLSubscription

internal object SubscriptionMessagingIdProperty: MutablePropertyReference1Impl(RLSubscription::class.java, "messagingId", "getMessagingId()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLSubscription).messagingId
    /**
     * Requires a non-null String; null throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLSubscription).messagingId = value as String
    }
}

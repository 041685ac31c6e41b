/*
 * Property reference for RLSubscription._id; get and set cast the receiver to RLSubscription.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLSubscription

internal object SubscriptionIdProperty: MutablePropertyReference1Impl(RLSubscription::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLSubscription)._id
    /**
     * A null or non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLSubscription)._id = value as String
    }
}

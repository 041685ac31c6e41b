/*
 * Exposes the _id field of RLKnownLooper as a mutable property reference, casting receiver and
 * value before each direct access.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLKnownLooper

object KnownLooperIdProperty2 : MutablePropertyReference1Impl(RLKnownLooper::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLKnownLooper
            return receiver.`_id`
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLKnownLooper
            // A null value fails this String cast.
            value as String
            receiver.`_id` = value
    }
}

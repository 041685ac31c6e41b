/*
 * Exposes the _id field of RLChannel as a mutable property reference, casting receiver and value
 * before each direct access.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

object ChannelIdProperty3 : MutablePropertyReference1Impl(RLChannel::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLChannel
            return receiver.`_id`
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLChannel
            // A null value fails this cast.
            value as String
            receiver.`_id` = value
    }
}

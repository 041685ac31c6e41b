/*
 * Reads and writes RLChannel._id through a mutable property reference; set casts to non-null
 * String, so null throws and nothing is assigned.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

object ChannelIdProperty2 : MutablePropertyReference1Impl(
    RLChannel::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLChannel)._id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannel)._id = value as String
    }
}

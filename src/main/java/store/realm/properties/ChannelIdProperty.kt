package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

/**
 * Same "_id" mapping as ChannelPrimaryKeyProperty; both read and write _id, so the two
 * always agree.
 */
object ChannelIdProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel)._id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel)._id = value as String
    }
}

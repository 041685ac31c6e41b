package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

/**
 * Binds the "_id" key to the _id field of a channel; ChannelIdProperty reads and writes the
 * same field.
 */
object ChannelPrimaryKeyProperty : MutablePropertyReference1Impl(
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

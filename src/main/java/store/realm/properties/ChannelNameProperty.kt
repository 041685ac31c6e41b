/*
 * Exposes a channel's name String as a mutable property reference. get casts the receiver and
 * returns the field.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

object ChannelNameProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "name",
    "getName()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel).name

    /**
     * Because the cast is to a non-null String, passing null throws instead of writing it.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel).name = value as String
    }
}
